/*
 * Final JSON response model whose DataBean holds one operation string; data stays null when the
 * payload omits it.
 */
package com.rallerel.oversea.session.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public final class LogoutEntity extends JsonEntity {
	private static final long serialVersionUID = -8639233694884325002L;

	public DataBean data;

	public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = -2049258724108261289L;

        public String operation;

	}
}
