/*
 * Keeps a list of Data items, each pairing a boolean with a name; unlike its neighbours it does
 * not extend HttpEntity.
 */
package com.daldetro.xd.model.response;

import java.util.List;

public class UpLoadPicDataEntity {

    private List<Data> mList;

    public List<Data> getList() {
        return mList;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getList.
     */
    public void setList(List<Data> mList) {
        this.mList = mList;
    }

    public static class Data {
        /**
         * The only constructor, so both values must be given when creating an item.
         */
        public Data(boolean ness, String name) {
            this.ness = ness;
            this.name = name;
        }

        private boolean ness;
        private String name;

        public boolean isNess() {
            return ness;
        }

        public void setNess(boolean ness) {
            this.ness = ness;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
