/*
 * Declares the editor-event callbacks, each a default no-op, so an implementer overrides only the
 * events it needs. The nested EditorListenerDefaults holds static helpers that fill in omitted
 * arguments of onCommitText and onDeleteText from a bit mask and then dispatch to the listener's
 * own override.
 */
package com.tencent.wetype.plugin.resources;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText;

/**
 * The keyboard's editor events. Every callback does nothing unless overridden; an editor view that
 * the keyboard types into (such as the AI request input) hands out its own InputConnection.
 */
public interface EditorListener {

    /**
     * Returns null unless overridden, so any caller must allow for a missing connection.
     */
    default InputConnection getInputConnection() {
        return null;
    }

    public static final class EditorListenerDefaults {
        /**
         * Bit 1 of defaultsMask replaces commitSource with CommitSource.EmitByClient, and bit 2
         * replaces newCursorPosition with 0. For example, mask 3 with a cursor position of 5 calls
         * onCommitText(EmitByClient, 0), while mask 0 passes both arguments through unchanged. A
         * non-null marker throws UnsupportedOperationException before any dispatch.
         */
        public static void commitTextWithDefaults(EditorListener listener, CommitSource commitSource, int newCursorPosition, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCommitText");
            }
            if ((defaultsMask & 1) != 0) {
                commitSource = CommitSource.EmitByClient;
            }
            if ((defaultsMask & 2) != 0) {
                newCursorPosition = 0;
            }
            listener.onCommitText(commitSource, newCursorPosition);
        }

        /**
         * Bit 1 of defaultsMask sets selectionType to 2 before onDeleteText is called. Mask 0
         * passes the given value through unchanged, and a non-null marker throws
         * UnsupportedOperationException first.
         */
        public static void deleteTextWithDefaults(EditorListener listener, int selectionType, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onDeleteText");
            }
            if ((defaultsMask & 1) != 0) {
                selectionType = 2;
            }
            listener.onDeleteText(selectionType);
        }

        /**
         * Takes a listener but calls nothing on it.
         */
        public static void skipDefaults(EditorListener listener) {
        }
    }

    default void onCommitText(CommitSource source, int newCursorPosition) {
    }

    default void onDeleteText(int selectionType) {
    }

    default void onEditorViewClicked() {
    }

    default void onFinishInput() {
    }

    default void onPerformEditorAction(ImeAroundText aroundText) {
    }

    default void onRichContentSend() {
    }

    default void onSend(ImeAroundText aroundText) {
    }

    default void onStartInputView(EditorInfo editorInfo, boolean isOnCandidatesViewShowing, boolean restarting, int ownerMode) {
    }

    default void onWindowHidden() {
    }

    default void onWindowShown(ImeWindowShownParam onWindowShownParam) {
    }

    default void updateAroundText(ImeAroundText oldText, ImeAroundText newText, boolean isAroundTextChange, boolean isSelectionChanged, boolean isInternalChange) {
    }
}
