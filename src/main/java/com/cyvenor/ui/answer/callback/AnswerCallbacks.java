/*
 * Holds single-method listener interfaces as nested types, so a caller passes one handler for each
 * kind of event. Most take an untyped Object payload that the receiver must cast.
 * QuestionCallback, GoldCallback and TopicCallback instead carry typed entities, and
 * StatusCallback and FlagCallback pass plain flags and strings.
 */
package com.cyvenor.ui.answer.callback;

import com.cyvenor.ui.answer.controller.MqttProtocolController;
import com.cyvenor.ui.answer.entity.AnswerGlodEntity;
import com.cyvenor.ui.answer.entity.AnswerQuestionEntity;

public class AnswerCallbacks {

    public interface ResponseCallback {
        void onResponse(Object data);
    }

    public interface ErrorCallback {
        void onError(Object data);
    }

    public interface StatusCallback {
        void onStatus(boolean success, String from, String method);
    }

    public interface ActionCallback {
        void onAction(Object data);
    }

    public interface RankCallback {
        void onRank(Object data);
    }

    public interface QuestionCallback {
        void onQuestion(AnswerQuestionEntity data);
    }

    public interface GoldCallback {
        void onGold(AnswerGlodEntity data, boolean right);
    }

    public interface DataCallback {
        void onData(Object data);
    }

    public interface IndexedCallback {
        void onIndexed(int index, Object data);
    }

    /**
     * Receives the TopicMsg built by MqttProtocolController.dispatch. Its answer field stays as
     * Gson read it when the sign field is missing or could not be decrypted.
     */
    public interface TopicCallback {
        void onTopic(MqttProtocolController.TopicMsg msg);
    }

    public interface FlagCallback {
        void onFlag(boolean flag);
    }
}
