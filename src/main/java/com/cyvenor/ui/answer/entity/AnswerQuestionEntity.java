/*
 * Holds the result of answering a question: the right answer, points earned, running total and
 * combo count. These are wrapped in the outer entity, whose toString falls back to the inherited
 * text when data is null.
 */
package com.cyvenor.ui.answer.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class AnswerQuestionEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = -7930304427333034422L;

    public QuestionEntity data;

    @Override
    public String toString() {
        if (data != null) {
            return data.toString();
        }
        return super.toString();
    }

    public static class QuestionEntity implements JsonInterface, Serializable {
        private static final long serialVersionUID = -430707026859521121L;

        /**
         * right_answer is a String, so comparing it with a chosen option needs equals rather than
         * ==.
         */
        public String right_answer;//正确答案
        public int add_score;//奖励积分
        public int sum_score;//总积分
        public int comb;//连击次数

        @Override
        public String toString() {
            return " right_answer:" + right_answer + " add_score:" + add_score + " sum_score:" + sum_score + " comb:" + comb;
        }
    }
}
