/*
 * Checks the maker card on bundled data: contacts and their intents, the Markdown description, the
 * photo viewer, and a maker that is not found. Outgoing intents are read from Robolectric's shadow
 * of the application, where started activities are queued instead of launched. A separate
 * MarkdownText composition covers Markdown forms that the bundled makers do not use. The not-found
 * case builds MakerViewModel by hand.
 */
package com.calbelio.steels.ui.detail

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.LinkAnnotation
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.calbelio.steels.ComposeDriver
import com.calbelio.steels.R
import com.calbelio.steels.SteelApplication
import com.calbelio.steels.domain.preferences.ThemeMode
import com.calbelio.steels.ui.components.MarkdownText
import com.calbelio.steels.ui.theme.SteelsTheme
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Job 8: the maker card opened from a steel card, on the bundled data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakerCardTest {
    /**
     * Reaches the maker from Elmax's card, then waits for a photo caption so the photo grid has
     * loaded.
     */
    private fun openKuzmin(): ComposeDriver =
        ComposeDriver.start().click("Elmax SuperClean").click("Kuzmin Knife Workshop").also {
            it.settle { it.has("Hunting knife, D2") }
        }

    /**
     * Takes the next queued started intent off the queue, or null if none was started, so each
     * call consumes one intent.
     */
    private fun nextStarted(): Intent? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun showsTheMakerWithContactsAndMarkdown() {
        val app = openKuzmin()
        val res = app.activity
        val shown = app.texts()
        assertTrue("ZLATOUST, RUSSIA" in shown)
        assertTrue(app.has(res.getString(R.string.maker_avatar, "Kuzmin Knife Workshop")))
        // Contacts in the order phone, website, messenger.
        val contacts = listOf("+7 (3513) 55-01-23", "kuzmin-knives.example", "t.me/kuzmin_knives")
        // Filtering the shown texts keeps their on-screen order, so equality also checks the
        // order.
        assertEquals(contacts, shown.filter { it in contacts })
        // The Markdown description: heading, list item and a link over its text.
        assertTrue("Hand-forged kitchen and hunting knives" in shown)
        assertTrue("Hunting knives in D2 and 52100" in shown)
        // The AnnotatedString comes from the semantics Text property, which carries the link
        // annotations; single() also fails if the paragraph appears twice.
        val paragraph = app.nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .single { it.text.startsWith("Orders and lead times") }
        val link = paragraph.getLinkAnnotations(0, paragraph.length).single()
        assertEquals("our website", paragraph.text.substring(link.start, link.end))
        assertEquals("https://kuzmin-knives.example/orders", (link.item as LinkAnnotation.Url).url)

        app.click("+7 (3513) 55-01-23")
        nextStarted()!!.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            // The dial URI keeps the leading plus and drops the spaces, brackets and dashes of the
            // shown number.
            assertEquals(Uri.parse("tel:+73513550123"), it.data)
        }
        app.click("kuzmin-knives.example")
        nextStarted()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The shown domain gains an https scheme, as the messenger handle does below.
            assertEquals(Uri.parse("https://kuzmin-knives.example"), it.data)
        }
        app.click("t.me/kuzmin_knives")
        assertEquals(Uri.parse("https://t.me/kuzmin_knives"), nextStarted()!!.data)

        // The maker without an avatar shows its initials; its rejected messenger is plain text.
        app.click(res.getString(R.string.back)).click("Nordic Edge Studio")
        assertTrue(app.shows("@nordic_edge"))
        assertTrue(app.has("NE"))
        val messenger = app.nodes().single {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "@nordic_edge" }
        }
        // Walks from the text node up through all its ancestors: none may carry a click action,
        // and no intent may be queued.
        assertTrue(generateSequence(messenger) { it.parent }.none { SemanticsActions.OnClick in it.config })
        assertNull(nextStarted())
    }

    @Test
    fun markdownTablesCodeFencesAndMailLinksRead() {
        // Maker descriptions are Markdown; these are the forms the bundled ones don't use.
        val app = ComposeDriver.start()
        // A pipe table, a fenced code block and an address in angle brackets.
        val markdown = "| Steel | HRC |\n|---|---|\n| D2 | 60 |\n\n```kotlin\nval hrc = 60\n```\n\n" +
            "Write to <orders@kuzmin-knives.example>."
        // Replaces the activity's content with MarkdownText alone, so only its nodes are on
        // screen.
        app.activity.setContent { SteelsTheme(ThemeMode.Light) { MarkdownText(markdown) } }
        val shown = app.settle().texts()
        // Table rows are expected as one text, cells joined by " | " and rows by a newline; the
        // shown texts go into the failure message.
        assertTrue(shown.toString(), "Steel | HRC\nD2 | 60" in shown)
        assertTrue(shown.toString(), "val hrc = 60" in shown)
        val paragraph = app.nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .single { it.text.startsWith("Write to") }
        val link = paragraph.getLinkAnnotations(0, paragraph.length).single()
        assertEquals("mailto:orders@kuzmin-knives.example", (link.item as LinkAnnotation.Url).url)
    }

    @Test
    fun theViewerOpensOnTheTappedPhotoMovesAndCloses() {
        val app = openKuzmin()
        val res = app.activity
        // The caption sits outside the tile's clickable box; the image carries it as description.
        app.click("Hunting knife, D2", 1)
        assertTrue(app.shows(res.getString(R.string.photo_position, 2, 3)))

        // The pager is the last node offering ScrollToIndex; invoking it with 2 moves to the third
        // photo without a swipe.
        val pager = app.nodes().last { SemanticsActions.ScrollToIndex in it.config }
        pager.config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
        assertTrue(app.shows(res.getString(R.string.photo_position, 3, 3)))

        app.click(res.getString(R.string.photo_viewer_close))
        assertFalse(app.has(res.getString(R.string.photo_position, 3, 3)))
        assertTrue(app.has("Kuzmin Knife Workshop"))

        // Back closes it too.
        app.click("Chef's knife, M390", 1)
        assertTrue(app.shows(res.getString(R.string.photo_position, 1, 3)))
        // The viewer lives in a dialog, so back is sent to the latest dialog rather than to the
        // activity.
        ShadowDialog.getLatestDialog().onBackPressed()
        assertFalse(app.settle().has(res.getString(R.string.photo_position, 1, 3)))
    }

    @Test
    fun anUnknownMakerIsNotFound() {
        // No screen links to a maker that does not exist, so the ViewModel is built as MakerRoute
        // builds it, on the app's own repository.
        val app = ComposeDriver.start()
        val container = (app.activity.application as SteelApplication).container
        // The activity is the ViewModelStoreOwner, and the factory is the one MakerRoute uses.
        val maker = ViewModelProvider(
            app.activity, MakerViewModel.factory(container.steelRepository, "no-such-maker"),
        )[MakerViewModel::class.java]
        var state: MakerUiState = MakerUiState.Loading
        app.activity.lifecycleScope.launch { maker.uiState.collect { state = it } }
        app.settle { state != MakerUiState.Loading }
        assertEquals(MakerUiState.NotFound, state)
    }
}
