/*
 * Maps element symbols to relative atomic masses; any symbol absent from the table gets 100.0
 * instead.
 */
package com.calbelio.steels.domain.compare

/** Standard relative atomic masses (IUPAC) for the elements that occur in steel. */
object MolarMass {
    private val MASS = mapOf(
        "C" to 12.011, "Si" to 28.085, "Mn" to 54.938, "P" to 30.974,
        "S" to 32.06, "Cr" to 51.996, "Mo" to 95.95, "V" to 50.942,
        "W" to 183.84, "Co" to 58.933, "Ni" to 58.693, "N" to 14.007,
        "Nb" to 92.906, "Cu" to 63.546, "Pb" to 207.2, "Zr" to 91.224,
        "Al" to 26.982, "Ti" to 47.867, "B" to 10.81, "O" to 15.999,
        "Se" to 78.971, "Ta" to 180.948, "Ca" to 40.078, "Sn" to 118.710,
        "Fe" to 55.845, "Ce" to 140.116,
    )

    /**
     * Lookup is case-sensitive, so "cr" or "CR" falls back to 100.0 just like an unlisted element.
     */
    fun of(symbol: String): Double = MASS[symbol] ?: 100.0
}
