package com.cyvenor.net.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's children as the account server answers children/info (its data); the kids
 * channel keeps the first child's name, birthday, sex and id.
 */
public class ChildInfoEntity {

    public static class Data implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        public List<Child> list;
    }

    public static class Child implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        public int id;
        public String nickname;
        public String birthday;
        /** 1 a boy, 2 a girl, as ChildMessageDialog sends it. */
        public int sex;
    }
}
