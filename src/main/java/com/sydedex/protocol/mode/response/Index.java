/*
 * Groups the home sections, four as ArrayLists and the categories as an RPCategory array, each
 * returned as stored by its getter. Three nested static classes give the item shapes for slides,
 * editor arts and editor subjects, while categories and artists reuse RPCategory and UserInfo. The
 * class has no setters. A section that was never filled stays null, so callers check for null
 * before iterating.
 */
package com.sydedex.protocol.mode.response;

import java.util.ArrayList;

/**
 * Home page payload of the older home screen. Keys are camelCase.
 */
public class Index {
    private ArrayList<SlidesData> slidesData;
    private ArrayList<ArtsEditorData> artsEditorData;
    /**
     * This section is an array, unlike the others, so callers use length rather than size().
     */
    private RPCategory[] categoriesEditor;
    private ArrayList<UserInfo> artistsPopularData;
    private ArrayList<SubjectsEditorData> subjectsEditorData;

    public ArrayList<SlidesData> getSlidesData() {
        return slidesData;
    }

    public ArrayList<ArtsEditorData> getArtsEditorData() {
        return artsEditorData;
    }

    public RPCategory[] getCategoriesEditor() {
        return categoriesEditor;
    }

    public ArrayList<UserInfo> getArtistsPopularData() {
        return artistsPopularData;
    }

    public ArrayList<SubjectsEditorData> getSubjectsEditorData() {
        return subjectsEditorData;
    }

    /**
     * A slide; entity_type says what entity_id points at.
     */
    public static class SlidesData {
        private String cover;
        private String entity_id;
        private String entity_type;
        /**
         * All four slide values, ids included, are text, so a caller that needs entity_id as a
         * number parses it first.
         */
        private String link;

        public String getCover() {
            return cover;
        }

        public String getEntity_id() {
            return entity_id;
        }

        public String getEntity_type() {
            return entity_type;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * An art picked by the editors, shown by its extra cover.
     */
    public static class ArtsEditorData {
        private String id;
        /**
         * extra_cover is the only image of an editor-picked art; the class has no separate cover
         * field.
         */
        private String extra_cover;

        public String getId() {
            return id;
        }

        public String getExtra_cover() {
            return extra_cover;
        }
    }

    /**
     * An editor-picked subject with its id, title, subtitle and cover, all text and readable only
     * through getters.
     */
    public static class SubjectsEditorData {
        private String id;
        private String title;
        private String subtitle;
        private String cover;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getCover() {
            return cover;
        }
    }
}
