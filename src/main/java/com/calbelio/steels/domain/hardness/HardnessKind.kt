/*
 * Names the four bound shapes that HardnessHrc.kind derives from which of min and max are set.
 */
package com.calbelio.steels.domain.hardness

enum class HardnessKind { Single, Range, AtLeast, AtMost }
