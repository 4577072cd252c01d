package com.calbelio.steels.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.calbelio.steels.R

// ─── FONTS ────────────────────────────────────────────────────────────────────

/** Display face for titles; every style that uses it is bold. */
val montserrat = FontFamily(
    Font(R.font.montserrat, FontWeight.Bold),
)

/** Text face for body, rows and values, in the four weights SteelsType uses. */
val ibmPlexSans = FontFamily(
    Font(R.font.ibm_plex_sans_regular, FontWeight.Normal),
    Font(R.font.ibm_plex_sans_medium, FontWeight.Medium),
    Font(R.font.ibm_plex_sans_semibold, FontWeight.SemiBold),
    Font(R.font.ibm_plex_sans_bold, FontWeight.Bold),
)
