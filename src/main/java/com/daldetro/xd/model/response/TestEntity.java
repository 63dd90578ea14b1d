/*
 * Exposes a Data object, which nests an Author, through public fields with no accessors.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 测试实体类
 */
public class TestEntity extends HttpEntity {

    public Data data;

    public static class Data {

        public String url;
        public String ip;
        public String method;
        public String des;
        /**
         * Stays null unless assigned, so reading author fields needs a null check first.
         */
        public Author author;

        public static class Author {

            public String name;
            public String fullname;
            public String qq;
            public String email;
            public String github;
            public String des;
            public String address;
        }
    }
}
