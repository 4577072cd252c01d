package com.calbelio.steels

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * Drives the app's Compose UI in Robolectric through its semantics tree: every window's Compose
 * roots (the activity and any dialog or sheet), texts to read, OnClick and SetText to act.
 */
class ComposeDriver(val controller: ActivityController<MainActivity>) {
    val activity: MainActivity get() = controller.get()

    /** Runs the main looper and lets the database threads answer until [done] holds (or 5 s pass). */
    fun settle(done: () -> Boolean = { true }): ComposeDriver {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            flushUiDispatcher()
            // Robolectric draws no frames, and Compose lays out lazy lists and changed content
            // while drawing: lay the roots out as a drawn frame would.
            windowViews().flatMap(::composeRoots).forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                return this
            }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        return this
    }

    fun nodes(): List<SemanticsNode> = windowViews().flatMap(::composeRoots).flatMap { root ->
        generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.ifEmpty { null }
        }.flatten().toList()
    }

    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    fun descriptions(): List<String> =
        nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    fun has(text: String): Boolean = texts().any { it == text } || descriptions().any { it == text }

    /** Waits for [text] to show, then returns whether it does. */
    fun shows(text: String): Boolean = settle { has(text) }.has(text)

    /** Clicks the nearest clickable node at or above the one whose text or description is [text]. */
    fun click(text: String, index: Int = 0): ComposeDriver {
        settle { has(text) }
        val matches = nodes().filter { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        }
        check(matches.size > index) { "No node '$text' among ${texts()} / ${descriptions()}" }
        val target = generateSequence(matches[index]) { it.parent }
            .first { SemanticsActions.OnClick in it.config }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        return settle()
    }

    /** Types [value] into the text field at [index]. */
    fun type(value: String, index: Int = 0): ComposeDriver {
        val field = nodes().filter { SemanticsActions.SetText in it.config }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        return settle()
    }

    fun screenshot(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Compose's AndroidUiDispatcher is one per JVM. A task handed to it after a test's last idle
     * (an image load finishing, say) lost its callback when Robolectric reset the looper, and the
     * dispatcher then waits for it forever: run what it holds, as a frame would.
     */
    private fun flushUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback")
            .apply { isAccessible = true }.get(dispatcher) as Choreographer.FrameCallback)
            .doFrame(System.nanoTime())
    }

    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).toList()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /** Starts MainActivity as the system would: the application and theme come from the manifest. */
        fun start(): ComposeDriver =
            ComposeDriver(Robolectric.buildActivity(MainActivity::class.java).setup()).settle()
    }
}
