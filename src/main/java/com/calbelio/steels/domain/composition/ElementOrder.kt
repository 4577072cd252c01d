package com.calbelio.steels.domain.composition

/** Display order of element symbols in composition values. */
object ElementOrder {
    /**
     * Position in this list is the sort key; unlisted symbols sort after Ce.
     */
    val ORDER: List<String> = listOf(
        "C", "Cr", "W", "V", "Mo", "Mn", "Ni", "P", "S", "Si", "Cu", "Co",
        "N", "Nb", "Pb", "Zr", "Al", "Ti", "B", "O", "Se", "Ta", "Ca", "Sn",
        "As", "Be", "Mg", "La", "Y", "Re", "H", "Fe", "Ce",
    )

    /** Unknown symbols sort after all listed ones. */
    fun indexOf(symbol: String): Int = ORDER.indexOf(symbol).takeIf { it >= 0 } ?: ORDER.size
}
