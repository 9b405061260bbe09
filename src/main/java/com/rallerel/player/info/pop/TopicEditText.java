/*
 * Keeps an editable text field in step with a list of '#…#' topic spans, each stored as its text
 * (signs included) and start offset. A TextWatcher added in init reads edits: it tells the
 * listener when a '#' is typed, shifts stored offsets past inserts and deletes, removes text typed
 * inside a topic, and widens a partial delete of a topic to the whole span. appendTopic stages a
 * topic in ContentHelper.insertTopic and inserts its text; the watcher then commits it to the list
 * in start order. ContentHelper owns that sorted list, and SignState carries the '#'-typed flag
 * from the watcher to appendTopic.
 */
package com.rallerel.player.info.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

public class TopicEditText extends AppCompatEditText {

    /**
     * Opens and closes every topic: createTopic wraps text in it and removeSign strips it.
     */
    public static final char topicSign = '#';

    public TopicEditText(Context context) {
        super(context, null);
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // VIEW 逻辑状态处理
    SignState signState;
    // 内容处理器
    ContentHelper contentHelper;

    /**
     * Both helpers are created before the watcher is attached because its callbacks read them.
     */
    @WithTryCatchRuntime
    private void init() {
        //初始化状态数据
        this.signState = new SignState();
        //初始化处理器
        this.contentHelper = new ContentHelper();
        //添加监听器
        this.addTextChangedListener(new TextWatcher() {

            //从start处删除，删除时不触发监听
            @WithTryCatchRuntime
            void deleteWithoutWatcher(int start, int end) {
                // The listener is detached around the delete so this correcting edit does not
                // re-enter onTextChanged and shift offsets a second time; end is clamped to the
                // text length, start is not.
                Editable editable = getEditableText();
                if (end > editable.length()) {
                    //end is invalid input.
                    end = editable.length();
                }
                //remove Listener
                removeTextChangedListener(this);
                editable.delete(start, end);
                addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            //            (str：添加或者修改前的字符串，start：修改的范围起点，before：被修改的长度，count：添加的字符长度)
            @WithTryCatchRuntime
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i is the change start, i1 the removed length, i2 the added length. A single
                // added char whose preceding char at the cursor is '#' counts as a sign; this
                // branch never consults finder, so a '#' typed inside a topic stays.
                if (i2 == 1 && (getSelectionStart() >= 1) && charSequence.charAt(getSelectionStart() - 1) == topicSign) {
                    if (listener != null) {
                        //触发回调
                        listener.onSignTyped();
                    }
                    //记录下状态
                    signState.signTyped = true;
                    // Moves topics starting at or after i forward by one.
                    contentHelper.adjustTopicOffset(i, i2);
                } else {
                    //清除状态
                    signState.signTyped = false;
                    int offset = i2;//新加字符数
                    if (offset > 0) {//insert
                        // Set only by appendTopic. Offsets are shifted before the staged topic is
                        // added, so its own start, already at the insert position, is not moved.
                        if (contentHelper.insertTopic != null) {
                            // 调用insertTopic 出发动作
                            //调整
                            contentHelper.adjustTopicOffset(i, offset);
                            contentHelper.addTopic(contentHelper.insertTopic);
                        } else {
                            //找当前位置话题
                            TopicObject now = contentHelper.finder(i);
                            // finder matches only strictly inside a span: for "#ab#" at 5, typing
                            // at 5 shifts the topic to 6, while text typed at 6 to 8 is deleted
                            // again.
                            if (now != null) {
                                //修改当前话题
                                deleteWithoutWatcher(i, i + offset);
                            } else {
                                //调整
                                contentHelper.adjustTopicOffset(i, offset);
                            }
                        }
                        //清理临时状态
                        contentHelper.insertTopic = null;
                    } else {//delete
                        // Exclusive end of the removed range, in the old text's offsets.
                        int delete = i + i1;
                        if (i1 == 1) {
                            //end 只是简单删除一个字符，start有可能是topic的最后一个字符/或者是其他的字符
                            int offset2 = 0;
                            offset2 -= i1;
                            //检查是否是删除topic
                            TopicObject now = contentHelper.finder(i);
                            // For "#ab#" at 5, a backspace on the closing '#' at 8 hits finder(8);
                            // the remaining "#ab" at 5 to 8 is removed and later topics move back
                            // by 4, the whole span. Removing the opening '#' at 5 does not match
                            // finder, so only offsets move.
                            if (now != null) {
                                //删除整个话题 start - ed
                                contentHelper.delete(now);
                                //feed 修改后的字符串
                                deleteWithoutWatcher(now.start, now.start + now.content.length() - i1);
                                offset2 = -now.content.length();
                            }
                            contentHelper.adjustTopicOffset(i, offset2);
                        } else {
                            //检查是否在删除话题的区域内 （多个字）
                            //fir /ed 分别找到起始位置的话题
                            TopicObject sta = contentHelper.finder(i);
                            // delete - 1 is the last removed index; both lookups use strict
                            // interior matching.
                            TopicObject end = contentHelper.finder(delete - 1);

                            //获取开始位置到结束之间的话题
                            List<TopicObject> cuts = contentHelper.getRange(i, delete - 1);
                            // Cut topics leave the list first, so the adjustTopicOffset calls
                            // below do not move them.
                            contentHelper.deleteRange(cuts);
                            //都存在说明 有2个话题被删除，待删除的串包含了两个话题索引。
                            if (sta != null && end != null && cuts.size() > 1) {
                                //防止1  # ~ 3#  2+  反删除会丢字符
                                deleteWithoutWatcher(i, end.start + end.content.length() - delete + i);
                                deleteWithoutWatcher(sta.start, i);
                                int length = end.start + end.content.length() - sta.start;
                                contentHelper.adjustTopicOffset(sta.start, -length);
                            } else if (sta != null && end != null && cuts.size() == 1) {
                                // Same trimming when one topic covers both ends of the deleted
                                // range.
                                deleteWithoutWatcher(i, sta.start + sta.content.length() - delete + i);
                                deleteWithoutWatcher(sta.start, i);
                                contentHelper.adjustTopicOffset(sta.start, -sta.content.length());
                            } else if (sta != null) {
                                deleteWithoutWatcher(sta.start, i);
                                // Head chars from sta.start to i plus the i1 already removed.
                                int length = i1 + (i - sta.start);
                                contentHelper.adjustTopicOffset(i, -length);
                            } else if (end != null) {
                                // Tail of end that survived the delete, counted in old offsets.
                                int length = end.start + end.content.length() - delete;
                                deleteWithoutWatcher(i, i + length);
                                contentHelper.adjustTopicOffset(i, -(i1 + length));
                            } else {
                                // No topic interior was touched; topics lying fully inside the
                                // range were already dropped by deleteRange.
                                contentHelper.adjustTopicOffset(i, -i1);
                            }
                        }
                    }
                }
            }

            @WithTryCatchRuntime
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) return;
                if (listener != null) {
                    // Reports the whole text, including corrections made by deleteWithoutWatcher
                    // inside onTextChanged.
                    listener.onContentChanged(editable.toString());
                }
            }
        });
    }

    EditActionListener listener;

    public void setOnEditActionListener(EditActionListener listener) {
        this.listener = listener;
    }

    @WithTryCatchRuntime
    public boolean hasTopic() {
        return !contentHelper.isEmpty();
    }

    @WithTryCatchRuntime
    public List<TopicObject> getTopicList() {
        // Returns the helper's own list, so changes by the caller alter the tracked topics.
        return contentHelper.topics;
    }

    //    input到topic,去掉首尾的#
    @WithTryCatchRuntime
    private String removeSign(String input, char sign) {
        // Strips only when both ends carry the sign: "#abc#" gives "abc", "abc#" stays as is.
        if (TextUtils.isEmpty(input)) return input;
        String signStr = String.valueOf(sign);
        if (input.startsWith(signStr) && input.endsWith(signStr)) {
            return input.substring(1, input.length() - 1);
        }
        return input;
    }

    @WithTryCatchRuntime
    private void addContent(String content, int selection) {
        //在selection的位置加入content
        if (!TextUtils.isEmpty(content)) {
            getEditableText().insert(selection, content);
        }
    }

    public interface EditActionListener {
        //准备标签的时候
        void onSignTyped();

        //文本变化后的完整内容
        void onContentChanged(String content);
    }

    @WithTryCatchRuntime
    public void appendTopic(String topic) {
        // Flag from the last watched change.
        boolean signTyped = signState.isSignTyped();
        //已输入#时，话题从#的位置开始
        int start = signTyped ? getSelectionStart() - 1 : getSelectionStart();
        String content = removeSign(topic, topicSign);
        if (!TextUtils.isEmpty(content)) {
            TopicObject obj = contentHelper.createTopic(content, start);
            // Staged before inserting because the insert fires onTextChanged, which commits the
            // staged topic.
            contentHelper.setInsertTopic(obj);
            if (obj != null) {
                if (signTyped) {
                    //已有#，跳过开头的#
                    addContent(obj.content.substring(1), getSelectionStart());
                } else {
                    addContent(obj.content, getSelectionStart());
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void convertContentWithTopic(List<TopicObject> list) {
        // The list is taken by reference and not sorted; getRange needs ascending starts and
        // finder needs offsets that match the text.
        contentHelper.topics = list;
        contentHelper.insertTopic = null;
    }

    public static class TopicObject {

        public TopicObject(String content, int start) {
            this.content = content;
            this.start = start;
        }

        /**
         * topic content
         */
        public String content;
        /**
         * topic position
         */
        public int start;
    }

    class SignState {
        /**
         * Set when a sign is typed, cleared by any other watched change.
         */
        boolean signTyped = false;

        private SignState() {
        }

        boolean isSignTyped() {
            return signTyped;
        }
    }

    class ContentHelper {
        private List<TopicObject> topics = new ArrayList<>();
        /**
         * Topic waiting for the next watched insert.
         */
        TopicObject insertTopic;

        private ContentHelper() {
        }

        @WithTryCatchRuntime
        void addTopic(TopicObject topic) {
            if (topic == null || TextUtils.isEmpty(topic.content)) return;
            //按照顺序入列
            int start = topic.start;
            if (topics.isEmpty()) {
                topics.add(topic);
                return;
            }

            int index = 0;
            boolean insert = true;
            // Finds the first entry with start at or after the new start and inserts before it, so
            // equal starts put the newest first; with none it appends. Starts 2 and 9 plus a new 5
            // gives index 1.
            for (int i = 0; i < topics.size(); i++) {
                TopicObject obj = topics.get(i);
                if (obj == null || obj.start < start) {
                    continue;
                }
                index = i;
                insert = false;
                break;
            }
            if (insert) {
                topics.add(topic);
            } else {
                //add to index
                topics.add(index, topic);
            }
        }

        /**
         * @return 表示topic 列表是否为空
         */
        @WithTryCatchRuntime
        public boolean isEmpty() {
            // Tolerates a null list, which convertContentWithTopic can set.
            return topics == null || topics.size() == 0;
        }

        @WithTryCatchRuntime
        TopicObject createTopic(String hint, int start) {
            StringBuilder buffer = new StringBuilder();
            buffer.append(topicSign);
            buffer.append(hint);
            buffer.append(topicSign);
            return new TopicObject(buffer.toString(), start);
        }

        //    标记修改（ start 为索引位置，非关系topics的起始类缩影，可重复）
        @WithTryCatchRuntime
        void setInsertTopic(TopicObject topic) {
            //累计到后面缓存
            insertTopic = topic;
        }

        @WithTryCatchRuntime
        final TopicObject finder(int index) {
            //返回index落在其内部的话题
            if (isEmpty() || index < 0) return null;
            for (int i = 0; i < topics.size(); i++) {
                TopicObject obj = topics.get(i);
                // Strict bounds: "#ab#" at 5 matches 6, 7 and 8, but not 5 or 9.
                if (obj != null && index < obj.start + obj.content.length() && index > obj.start) {
                    return obj;
                }
            }
            return null;
        }

        @WithTryCatchRuntime
        void adjustTopicOffset(int start, int offset) {
            for (int i = 0; i < topics.size(); i++) {
                TopicObject obj = topics.get(i);
                // A topic starting exactly at start is shifted too.
                if (obj != null && obj.start >= start) {
                    obj.start += offset;
                }
            }
        }

        @WithTryCatchRuntime
        public void delete(TopicObject object) {
            if (object != null) {
                topics.remove(object);
            }
        }

        @WithTryCatchRuntime
        List<TopicObject> getRange(int fromIndex, int endIndex) {
            ArrayList<TopicObject> cuts = new ArrayList<>();
            //起止位置相同
            if (fromIndex == endIndex) {
                TopicObject obj = finder(fromIndex);
                if (obj != null) {
                    cuts.add(obj);
                }
            } else {
                //收集与区间重叠的话题
                for (int i = 0; i < topics.size(); i++) {
                    // Ascending order lets the loop stop at the first topic starting at or after
                    // endIndex; such a topic is not collected even when endIndex is its opening
                    // '#'.
                    if (endIndex > topics.get(i).start) {
                        if (fromIndex < topics.get(i).start + topics.get(i).content.length()) {
                            cuts.add(topics.get(i));
                        }
                    } else {
                        break;
                    }
                }
            }
            return cuts;
        }

        @WithTryCatchRuntime
        void deleteRange(List<TopicObject> objs) {
            //删除
            if (objs != null && objs.size() != 0) {
                // TopicObject does not override equals, so removal matches by identity.
                topics.removeAll(objs);
            }
        }
    }
}
