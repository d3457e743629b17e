/*
 * Declares the contract of an input controller. It commits, composes, deletes and replaces text in
 * the current editor, and reads text and selection around the cursor. It also tracks session and
 * composing state and forwards messages, commands and mini program requests. Two default overloads
 * and the nested DefaultArgs helpers fill in omitted arguments and then call the full abstract
 * methods, so every default value those paths use is fixed here. Behaviour beyond that depends
 * entirely on the implementing class, which callers reach only through these methods.
 */
package app.textinput;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.wetype.plugin.resources.CommitSource;
import com.tencent.wetype.plugin.resources.ImeEditState;
import com.tencent.wetype.plugin.resources.SearchEventListener;
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText;
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate;

import java.util.Map;

import kotlin.Pair;

public interface ImeController {

    void requestHideSelf(int flags);

    /**
     * otherParams may be null: the one-argument overload below and sendMessageToWXWithDefaults
     * with mask bit 2 both pass null.
     */
    void sendMessageToWX(
            WXMediaMessage message,
            Map<String, ? extends Object> otherParams
    );

    /** Sends without other parameters (otherParams null). */
    default void sendMessageToWX(WXMediaMessage message) {
        sendMessageToWX(message, null);
    }

    /**
     * Reached through the one-argument overload or through openWxAppBrandWithDefaults with mask
     * bit 2, forbidFallbackShareApp is false.
     */
    void openWxAppBrand(CloudWeReadCandidate candidate, boolean forbidFallbackShareApp);

    /** Opens the card's mini program, falling back to sharing it when it cannot be opened. */
    default void openWxAppBrand(CloudWeReadCandidate candidate) {
        openWxAppBrand(candidate, false);
    }

    void sendWxData(String action, String data, String extra);

    void setCurrentModel(CloudWeReadCandidate candidate);

    void setModelWithTag(CloudWeReadCandidate candidate, String tag);

    ImeAroundText getAroundText(int before, boolean force);

    ImeAroundText queryAroundText(int before, boolean force, boolean withSelection);

    ImeAroundText getAroundTextAt(int pos);

    int getCursorPosition();

    int getSelectionStart();

    int getSelectionEnd();

    /**
     * The returned IntPair has public mutable start and end fields.
     */
    IntPair getCursorRange();

    public String getInputText();

    String getSessionId();

    ImeEditState getSessionInfo();

    ImeAroundText getFullAroundText();

    void setSelectionOffset(int offset, boolean requireComposing);

    /**
     * moveSelectionWithDefaults supplies false for requireComposing when mask bit 2 is set.
     */
    void moveSelection(int offset, boolean requireComposing);

    Context getContext2();

    long getCurrentTime();

    long getElapsedTime(String key);

    Pair<Boolean, Integer> measureView(View view);

    /**
     * getInputEditorInfoWithDefaults forwards here with force false when mask bit 1 is set.
     */
    EditorInfo getInputEditorInfo2(boolean force);

    /**
     * Only forceCommit has a default: commitTextByLastPendingWithDefaults replaces it with false
     * at mask bit 32, and the other five arguments always come from the caller.
     */
    void commitTextByLastPending(
            CharSequence text,
            CharSequence logText,
            int newCursorPosition,
            CommitSource commitSource,
            boolean isText,
            boolean forceCommit
    );

    /**
     * commitComposingTextWithDefaults also defaults only forceCommit, to false at mask bit 32.
     */
    void commitComposingText(
            CharSequence text,
            CharSequence logText,
            int newCursorPosition,
            boolean isText,
            boolean fromCandidate,
            boolean forceCommit
    );

    /**
     * logAdvance is the only argument with a default: false, at mask bit 8.
     */
    void commitTextWithFlags(
            CharSequence text,
            CharSequence contentInfo,
            boolean isBackgroundDisable,
            boolean logAdvance
    );

    void commitRichText(
            String text,
            String imageInfo,
            String audioInfo,
            String videoInfo
    );

    void commitComposingWithCallback(
            CharSequence text,
            boolean isMiniProgram,
            CommitTextExtraParams params
    );

    void commitTextWithCallback(CharSequence text, CommitTextExtraParams params);

    void commitSuggestion(
            CharSequence text,
            CharSequence displayText,
            CharSequence contentInfo
    );

    void commitString(String str, boolean handleAd);

    void setCandidateIndex(int index);

    void commitTextAndSelect(
            CharSequence text,
            boolean backspaceIsSend,
            CharSequence contentInfo,
            boolean needForcePlayActivity,
            CommitTextExtraParams params
    );

    /**
     * Default requestType is 8 when setComposingTextWithDefaults sees mask bit 2.
     */
    void setComposingText(CharSequence text, int requestType);

    /**
     * Defaults via setComplexComposingTextWithDefaults are isProcessText false, requestType 8, and
     * a new ComplexComposingTextExtraParams built from PendingState.PendingInput and true; text
     * always comes from the caller.
     */
    void setComplexComposingText(
            CharSequence text,
            boolean isProcessText,
            int requestType,
            ComplexComposingTextExtraParams params
    );

    void setCandidateText(String text);

    /**
     * Only fromCandidate has a default: false, at mask bit 4.
     */
    void deleteText(int length, int defaultDelete, boolean fromCandidate);

    /**
     * All four arguments have defaults in clearTextWithDefaults: 2, false, -1 and false.
     */
    void clearText(int defaultDelete, boolean needForcePlayActivity, int param1, boolean handlePending);

    void sendCommand(String command, String data, String actionId, String resultCallback);

    void finishComposingText();

    void performContextMenuAction(int id);

    void sendMiniProgramRequest(
            String url,
            Bundle data,
            String type,
            SearchEventListener listener
    );

    /**
     * Only isSelectionChanged can be defaulted, to false via mask bit 4.
     */
    void updateAroundText(boolean isComposingRangeChanged, boolean isCursorChanged, boolean isSelectionChanged);

    boolean handleKeyCommand(String command);

    void updateExtras(Bundle bundle);

    public int handleBundle(Bundle bundle);

    String getSessionToken();

    void reset();

    void resetSession();

    void setInputType(int imeProcessId);

    EditOperation getCurrentOperation();

    void setHandleVisible(boolean visible);

    boolean isInputActive();

    boolean hasPendingText();

    int getComposingLength();

    boolean isComposing();

    void setComposingEnabled(boolean enabled, boolean disable);

    void setEditorState(CloudWeReadCandidate candidate);

    void applyEditorState(CloudWeReadCandidate candidate);

    void restoreEditorState(CloudWeReadCandidate state);

    void clearPendingInput();

    void setPackageName(String packageName);

    /**
     * getInputConnectionWithDefaults passes force false for mask bit 1.
     */
    InputConnection getInputConnection(boolean force);

    View getInputView();

    CharSequence getComposingText();

    public CharSequence getCharSequenceAt(int index);

    void replaceText(int start, int end, String text);

    /**
     * Static helpers that call the matching controller method after filling in omitted arguments.
     * Bit 1 << (n - 1) of mask stands for the n-th argument after controller; when it is set, that
     * argument is replaced by a fixed default and the passed value is ignored. Bits for arguments
     * without a default have no effect. A non-null marker throws UnsupportedOperationException
     * before the controller is called.
     */
    final class DefaultArgs {
        /**
         * Example: mask 5 (bits 1 and 4) turns clearTextWithDefaults(c, 9, true, 3, true, 5, null)
         * into c.clearText(2, true, -1, true).
         */
        public static void clearTextWithDefaults(ImeController controller, int defaultDelete, boolean needForcePlayActivity, int param1, boolean handlePending, int mask, Object marker) {
            // Defaults apply only with a null marker; any other marker falls through to the throw
            // below.
            if (marker == null) {
                if ((mask & 1) != 0) {
                    defaultDelete = 2;
                }
                if ((mask & 2) != 0) {
                    needForcePlayActivity = false;
                }
                if ((mask & 4) != 0) {
                    param1 = -1;
                }
                if ((mask & 8) != 0) {
                    handlePending = false;
                }
                // Exactly one controller call happens per successful invocation, after every
                // masked default is in place.
                controller.clearText(defaultDelete, needForcePlayActivity, param1, handlePending);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearText");
        }

        /**
         * Bit 32 marks forceCommit, the sixth argument; mask 32 with forceCommit true still sends
         * false.
         */
        public static void commitTextByLastPendingWithDefaults(ImeController controller, CharSequence text, CharSequence logText, int newCursorPosition, CommitSource commitSource, boolean isText, boolean forceCommit, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 32) != 0) {
                    forceCommit = false;
                }
                controller.commitTextByLastPending(text, logText, newCursorPosition, commitSource, isText, forceCommit);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: commitTextByLastPending");
        }

        /**
         * Same mask rule as commitTextByLastPendingWithDefaults, but forwards to
         * commitComposingText.
         */
        public static void commitComposingTextWithDefaults(ImeController controller, CharSequence text, CharSequence logText, int newCursorPosition, boolean isText, boolean fromCandidate, boolean forceCommit, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 32) != 0) {
                    forceCommit = false;
                }
                controller.commitComposingText(text, logText, newCursorPosition, isText, fromCandidate, forceCommit);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: commitTextByLastPending");
        }

        /**
         * Bit 8 is logAdvance, the fourth argument; text, contentInfo and isBackgroundDisable
         * always pass through as given.
         */
        public static void commitTextWithFlagsWithDefaults(ImeController controller, CharSequence text, CharSequence contentInfo, boolean isBackgroundDisable, boolean logAdvance, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 8) != 0) {
                    logAdvance = false;
                }
                controller.commitTextWithFlags(text, contentInfo, isBackgroundDisable, logAdvance);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: commitTextByLastPending");
        }

        /**
         * Bit 4 is fromCandidate, the third argument; length and defaultDelete are always taken as
         * passed.
         */
        public static void deleteTextWithDefaults(ImeController controller, int length, int defaultDelete, boolean fromCandidate, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 4) != 0) {
                    fromCandidate = false;
                }
                controller.deleteText(length, defaultDelete, fromCandidate);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteText");
        }

        /**
         * Checks the marker first and then the mask; the InputConnection from the controller is
         * returned unchanged.
         */
        public static InputConnection getInputConnectionWithDefaults(ImeController controller, boolean force, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInputConnection");
            } else if ((mask & 1) != 0) {
                force = false;
            }
            return controller.getInputConnection(force);
        }

        /**
         * Forwards to getInputEditorInfo2 and returns its EditorInfo as is.
         */
        public static EditorInfo getInputEditorInfoWithDefaults(ImeController controller, boolean force, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInputEditorInfo");
            } else if ((mask & 1) != 0) {
                force = false;
            }
            return controller.getInputEditorInfo2(force);
        }

        /**
         * Bit 2 is requireComposing; offset is never replaced.
         */
        public static void moveSelectionWithDefaults(ImeController controller, int offset, boolean requireComposing, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 2) != 0) {
                    requireComposing = false;
                }
                controller.moveSelection(offset, requireComposing);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: moveSelection");
        }

        /**
         * Bit 2 is forbidFallbackShareApp; with mask 0 both arguments pass as given.
         */
        public static void openWxAppBrandWithDefaults(ImeController controller, CloudWeReadCandidate candidate, boolean forbidFallbackShareApp, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 2) != 0) {
                    forbidFallbackShareApp = false;
                }
                controller.openWxAppBrand(candidate, forbidFallbackShareApp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openWxAppBrand");
        }

        /**
         * Takes a raw Map; bit 2 replaces it with null, the same value the one-argument
         * sendMessageToWX uses.
         */
        public static void sendMessageToWXWithDefaults(ImeController controller, WXMediaMessage message, Map map, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendMessageToWX");
            } else if ((mask & 2) != 0) {
                map = null;
            }
            controller.sendMessageToWX(message, map);
        }

        /**
         * Three defaults: bit 2 sets isProcessText false, bit 4 sets requestType 8, bit 8 builds
         * fresh params. Mask 12 keeps isProcessText but replaces the other two.
         */
        public static void setComplexComposingTextWithDefaults(ImeController controller, CharSequence text, boolean isProcessText, int requestType, ComplexComposingTextExtraParams params, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 2) != 0) {
                    isProcessText = false;
                }
                if ((mask & 4) != 0) {
                    requestType = 8;
                }
                if ((mask & 8) != 0) {
                    // A new params object is built on every defaulted call, so no instance is
                    // shared between calls.
                    params = new ComplexComposingTextExtraParams(PendingState.PendingInput, true);
                }
                controller.setComplexComposingText(text, isProcessText, requestType, params);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setComplexComposingText");
        }

        /**
         * Bit 2 sets requestType to 8, the same default setComplexComposingTextWithDefaults uses.
         */
        public static void setComposingTextWithDefaults(ImeController controller, CharSequence text, int requestType, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 2) != 0) {
                    requestType = 8;
                }
                controller.setComposingText(text, requestType);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setComposingText");
        }

        /**
         * Bit 4 is isSelectionChanged; the other two flags are never defaulted.
         */
        public static void updateAroundTextWithDefaults(ImeController controller, boolean isComposingRangeChanged, boolean isCursorChanged, boolean isSelectionChanged, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 4) != 0) {
                    isSelectionChanged = false;
                }
                controller.updateAroundText(isComposingRangeChanged, isCursorChanged, isSelectionChanged);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateAroundText");
        }
    }

    void flush();
}
