/*
 * Kinds of link between steels, held in RelatedSteel's relationType.
 */
package com.calbelio.steels.domain.model

enum class SteelRelationType { Equivalent, IdenticalComposition, SimilarComposition }
