/*
 * Text field that keeps "#name#" topics whole. `TopicManager` holds `TopicSpan` entries ordered by
 * start offset, each with the topic text including both hashes. On every change the text watcher
 * moves those offsets, and when an edit cuts into a topic it deletes what is left of it.
 * `replaceTopicText` adds a topic: it sets `activeTopic` and inserts the text, and the watcher
 * then registers the span during that insert. `HashState` records whether the last edit typed a
 * '#', so the inserted topic can reuse it.
 */
package com.cyvenor.ui.fantuan.create;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class TopicEditText extends AppCompatEditText {
    public static final char HASH_CHAR = 35;
    private TopicManager topicManager;
    private HashState hashState;
    private EditActionListener editActionListener;

    public TopicEditText(Context context) {
        super(context, null);
        this.initListeners();
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initListeners();
    }

    public TopicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initListeners();
    }

    /**
     * Each constructor calls this, so the state objects exist before the watcher is attached.
     */
    private void initListeners() {
        this.hashState = new HashState();
        this.topicManager = new TopicManager();
        this.addTextChangedListener(new TextWatcher() {
            // Clamps `end` into [0, length] and keeps `start` at or below it before deleting.
            // Example: (7, 50) on 10 characters deletes 7..10.
            private void deleteRange(int start, int end) {
                Editable editable = TopicEditText.this.getEditableText();
                if (editable != null) {
                    if (end > editable.length()) {
                        end = editable.length();
                    } else if (end < 0) {
                        end = 0;
                    }

                    if (start > end) {
                        start = end;
                    } else if (start > editable.length()) {
                        start = editable.length();
                    } else if (start < 0) {
                        start = 0;
                    }

                    // The watcher is detached during its own deletion so the nested change does
                    // not move the spans a second time or notify the listener.
                    TopicEditText.this.removeTextChangedListener(this);

                    try {
                        editable.delete(start, end);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    TopicEditText.this.addTextChangedListener(this);
                }
            }

            // Keeps topics whole: edits inside a topic are undone, deletions touching a topic remove it entirely
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // A one-character insert that leaves '#' just before the cursor flags the hash,
                // and later spans are shifted by one for it.
                if (count == 1 && TopicEditText.this.getSelectionStart() >= 1
                        && sequence.charAt(TopicEditText.this.getSelectionStart() - 1) == '#') {
                    if (TopicEditText.this.editActionListener != null) {
                        TopicEditText.this.editActionListener.onHashTyped();
                    }

                    // Read by `replaceTopicText` to place the topic on the '#' just typed.
                    TopicEditText.this.hashState.justTyped = true;
                    // Spans starting at or after the typed '#' move right by one.
                    TopicEditText.this.topicManager.shiftSpans(start, count);
                    return;
                }

                TopicEditText.this.hashState.justTyped = false;
                // Any edit that inserts characters takes this branch, even when it also replaces
                // text.
                if (count > 0) {
                    if (TopicEditText.this.topicManager.activeTopic != null) {
                        // Existing spans are moved before the active topic is added, so the new
                        // span keeps its own start.
                        TopicEditText.this.topicManager.shiftSpans(start, count);
                        TopicEditText.this.topicManager.addSpan(TopicEditText.this.topicManager.activeTopic);
                    } else {
                        TopicSpan span = TopicEditText.this.topicManager.findSpanAt(start);
                        // An insert strictly inside a topic is deleted again, so spans need no
                        // shift. Example: with "#ab#" at 5, typing at 7 is undone, while typing at
                        // 5 moves the span to 6.
                        if (span != null) {
                            this.deleteRange(start, start + count);
                        } else {
                            TopicEditText.this.topicManager.shiftSpans(start, count);
                        }
                    }

                    // The active topic is consumed by the first insertion after it is set.
                    TopicEditText.this.topicManager.activeTopic = null;
                } else {
                    int end = start + before;
                    // A single-character delete inside a topic removes the topic's remaining
                    // characters. Example: with "#ab#" at 5, a backspace on index 8 deletes 5..8
                    // ("#ab") and moves later spans left by 4.
                    if (before == 1) {
                        int shift = -before;
                        TopicSpan span = TopicEditText.this.topicManager.findSpanAt(start);
                        if (span != null) {
                            TopicEditText.this.topicManager.removeSpan(span);
                            this.deleteRange(span.start, span.start + span.text.length() - before);
                            shift = -span.text.length();
                        }

                        TopicEditText.this.topicManager.shiftSpans(start, shift);
                    } else {
                        // `startSpan` holds the first deleted character and `endSpan` the last;
                        // any span overlapping the range is dropped from the list.
                        TopicSpan startSpan = TopicEditText.this.topicManager.findSpanAt(start);
                        TopicSpan endSpan = TopicEditText.this.topicManager.findSpanAt(end - 1);
                        List<TopicSpan> removedSpans = TopicEditText.this.topicManager.findSpansInRange(start, end - 1);
                        TopicEditText.this.topicManager.removeSpans(removedSpans);
                        int removedLength;
                        if (startSpan != null && endSpan != null && removedSpans.size() > 1) {
                            removedLength = endSpan.start + endSpan.text.length() - startSpan.start;
                            // The tail of the last topic, which now starts at `start`, is deleted
                            // before the head of the first, so the head's offsets stay valid.
                            this.deleteRange(start, endSpan.start + endSpan.text.length() - end + start);
                            this.deleteRange(startSpan.start, start);

                            // Shifts by everything from the first topic's start to the last
                            // topic's end, from the first topic's start.
                            TopicEditText.this.topicManager.shiftSpans(startSpan.start, -removedLength);
                        } else if (startSpan != null && endSpan != null && removedSpans.size() == 1) {
                            // Example: with "#abcd#" at 2, deleting 4..6 ("bc") then deletes "d#"
                            // at 4..6 and "#a" at 2..4, six characters in all.
                            this.deleteRange(start, startSpan.start + startSpan.text.length() - end + start);
                            this.deleteRange(startSpan.start, start);
                            TopicEditText.this.topicManager.shiftSpans(startSpan.start, -startSpan.text.length());
                        } else if (startSpan != null) {
                            // Only the start falls inside a topic, so its tail was already deleted
                            // and its head is removed here. Example: with "#ab#" at 5, deleting
                            // 7..11 also removes 5..7, a shift of 6.
                            this.deleteRange(startSpan.start, start);
                            removedLength = before + (start - startSpan.start);
                            TopicEditText.this.topicManager.shiftSpans(start, -removedLength);
                        } else if (endSpan != null) {
                            // Only the end falls inside a topic, and its remaining tail now sits
                            // at `start`. Example: with "#ab#" at 10, deleting 8..12 leaves 2
                            // characters to delete at 8.
                            int tailLength = endSpan.start + endSpan.text.length() - end;
                            this.deleteRange(start, start + tailLength);
                            TopicEditText.this.topicManager.shiftSpans(start, -(before + tailLength));
                        } else {
                            // No topic is cut; spans wholly inside the range are already dropped,
                            // and later ones move left by `before`.
                            TopicEditText.this.topicManager.shiftSpans(start, -before);
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after `onTextChanged`, so the listener sees the text with any topic
                // leftovers already removed.
                if (editable != null && TopicEditText.this.editActionListener != null) {
                    TopicEditText.this.editActionListener.onTextEdited(editable.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
        });
    }

    public void setOnEditActionListener(EditActionListener listener) {
        this.editActionListener = listener;
    }

    private void insertText(String text, int position) {
        if (!TextUtils.isEmpty(text)) {
            // The insert passes through the text watcher like a typed edit.
            this.getEditableText().insert(position, text);
        }

    }

    public boolean hasTopics() {
        return !this.topicManager.isEmpty();
    }

    public List<TopicSpan> getTopicList() {
        // The internal list itself is returned, not a copy.
        return this.topicManager.spans;
    }

    private String stripWrapper(String text, char wrapper) {
        if (TextUtils.isEmpty(text)) {
            return text;
        } else {
            String wrapperText = String.valueOf(wrapper);
            // One wrapper character is removed from each end only when both ends have it: "#abc#"
            // becomes "abc", while "#abc" stays as it is.
            return text.startsWith(wrapperText) && text.endsWith(wrapperText) ? text.substring(1, text.length() - 1) : text;
        }
    }

    public void replaceTopicText(String topic) {
        boolean hashTyped = this.hashState.isJustTyped();
        // Example: after '#' typed at 3 (cursor 4), the topic "#music#" starts at 3, and "music#"
        // is inserted at 4.
        int position = hashTyped ? this.getSelectionStart() - 1 : this.getSelectionStart();
        String name = this.stripWrapper(topic, '#');
        if (!TextUtils.isEmpty(name)) {
            TopicSpan span = this.topicManager.createSpan(name, position);
            this.topicManager.setActiveTopic(span);
            if (span != null) {
                if (hashTyped) {
                    this.insertText(span.text.substring(1), this.getSelectionStart());
                } else {
                    this.insertText(span.text, this.getSelectionStart());
                }
            }

        }
    }

    public void setTopicList(List<TopicSpan> spans) {
        // The given list is used as is; `findSpansInRange` expects it ordered by start.
        this.topicManager.spans = spans;
        this.topicManager.activeTopic = null;
    }

    public interface EditActionListener {
        void onTextEdited(String text);

        void onHashTyped();
    }

    public static class TopicSpan {
        /**
         * The full token with both hashes, for example "#music#".
         */
        public String text;
        /**
         * Offset of the opening '#' in the editor text.
         */
        public int start;

        public TopicSpan(String text, int start) {
            this.text = text;
            this.start = start;
        }
    }

    private class TopicManager {
        /**
         * Ordered by ascending start, because `addSpan` inserts in position.
         */
        private List<TopicSpan> spans = new ArrayList();
        /**
         * Set by `replaceTopicText` and cleared by the next insertion in the watcher.
         */
        public TopicSpan activeTopic;

        public TopicManager() {
        }

        public void addSpan(TopicSpan span) {
            // Null spans and spans with empty text are not added.
            if (span != null && !TextUtils.isEmpty(span.text)) {
                int start = span.start;
                if (!this.spans.isEmpty()) {
                    int index;
                    TopicSpan current;
                    for (index = 0; index < this.spans.size(); ++index) {
                        current = this.spans.get(index);
                        // The new span goes before the first entry starting at or after it; null
                        // entries are passed over.
                        if (current != null && current.start >= start) {
                            break;
                        }
                    }

                    if (index >= this.spans.size()) {
                        this.spans.add(span);
                    } else {
                        this.spans.add(index, span);
                    }

                } else {
                    this.spans.add(span);
                }
            }
        }

        public boolean isEmpty() {
            return this.spans == null || this.spans.size() == 0;
        }

        public TopicSpan createSpan(String name, int start) {
            // Wraps the name in '#' on both ends.
            StringBuilder builder = (new StringBuilder(String.valueOf('#'))).append(name).append('#');
            return new TopicSpan(builder.toString(), start);
        }

        public void setActiveTopic(TopicSpan topicspan) {
            this.activeTopic = topicspan;
        }

        private TopicSpan findSpanAt(int position) {
            if (!this.isEmpty() && position >= 0) {
                for (int index = 0; index < this.spans.size(); ++index) {
                    TopicSpan topicspan = this.spans.get(index);
                    // Matches only offsets strictly after the opening '#' and before the end.
                    // Example: "#ab#" at 5 matches 6, 7 and 8, but not 5.
                    if (topicspan != null && position < topicspan.start + topicspan.text.length() && position > topicspan.start) {
                        return topicspan;
                    }
                }

                return null;
            } else {
                return null;
            }
        }

        public void shiftSpans(int from, int offset) {
            for (int index = 0; index < this.spans.size(); ++index) {
                TopicSpan topicSpan = this.spans.get(index);
                // Every span starting at or after `from` moves by `offset`, which is negative for
                // deletions.
                if (topicSpan != null && topicSpan.start >= from) {
                    topicSpan.start += offset;
                }
            }

        }

        public void removeSpan(TopicSpan span) {
            if (span != null) {
                // Removal uses `equals`, which `TopicSpan` does not override, so only this exact
                // object is removed.
                this.spans.remove(span);
            }

        }

        /**
         * If `start == end` this is a single-position lookup. Otherwise it collects spans
         * overlapping [start, end], span ends exclusive, and stops at the first span starting at
         * or after `end`.
         */
        public List<TopicSpan> findSpansInRange(int start, int end) {
            ArrayList result = new ArrayList();
            TopicSpan span;
            if (start == end) {
                span = this.findSpanAt(start);
                if (span != null) {
                    result.add(span);
                }
            } else {
                // Example: with "#a#" at 0 and "#b#" at 5, the range (1, 6) collects both spans,
                // since each starts before 6 and ends after 1.
                for (int index = 0; index < this.spans.size() && end > this.spans.get(index).start; ++index) {
                    if (start < this.spans.get(index).start + this.spans.get(index).text.length()) {
                        result.add(this.spans.get(index));
                    }
                }
            }

            return result;
        }

        public void removeSpans(List<TopicSpan> spans) {
            if (spans != null && spans.size() != 0) {
                // Removes every matching object from the manager's list.
                this.spans.removeAll(spans);
            }

        }
    }

    private class HashState {
        /**
         * Set when an insert leaves '#' before the cursor, and cleared by any other edit.
         */
        public boolean justTyped = false;

        public HashState() {
        }

        public boolean isJustTyped() {
            return this.justTyped;
        }
    }
}
