/*
 * Holds the five home page sections as lists, each with its own bean type, read only through
 * getters. Nothing in these classes sets a field, so values come only from outside their code,
 * such as a JSON reader filling the private fields. Slides point at other content by a type string
 * and an int id. The subject, post and category beans carry an int id, a title and a cover, and
 * the artist section reuses Artist.
 */
package com.sydedex.bean;

import java.util.List;

/**
 * Home page payload. Keys are camelCase, like the other home beans; a list that is absent stays
 * null and its section is not shown.
 */
public class HomeData {

    private List<SlidesDataBean> slidesData;

    private List<SubjectsEditorDataBean> subjectsEditorData;

    private List<PostsEditorDataBean> postsEditorData;

    /**
     * Reuses the Parcelable Artist bean, so an artist from this list can be passed to another
     * screen as it is.
     */
    private List<Artist> artistsEditorData;

    /**
     * CategoryTag.getCategories() returns this same bean type, so a change to it also affects the
     * category page.
     */
    private List<CategoriesEditorBean> categoriesEditor;

    public List<SlidesDataBean> getSlidesData() {
        return slidesData;
    }

    public List<SubjectsEditorDataBean> getSubjectsEditorData() {
        return subjectsEditorData;
    }

    public List<PostsEditorDataBean> getPostsEditorData() {
        return postsEditorData;
    }

    public List<Artist> getArtistsEditorData() {
        return artistsEditorData;
    }

    public List<CategoriesEditorBean> getCategoriesEditor() {
        return categoriesEditor;
    }

    /**
     * A slide; entity_type says what entity_id points at ("subjects", "posts", "users", "arts")
     * or "web" for a plain link.
     */
    public static class SlidesDataBean {
        private String cover;
        private String entity_type;
        /**
         * An int here, while Artist keeps its id as text, so an id from a "users" slide and an
         * Artist id differ in type.
         */
        private int entity_id;
        private String title;
        private String link;

        public String getCover() {
            return cover;
        }

        public String getEntity_type() {
            return entity_type;
        }

        /**
         * An absent key leaves 0, since an int field cannot be null.
         */
        public int getEntity_id() {
            return entity_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }

    public static class SubjectsEditorDataBean {
        private int id;
        private String title;
        private String subtitle;
        private String cover;

        public int getId() {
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

    /**
     * Same fields as SubjectsEditorDataBean but a separate type, so the two can change apart.
     */
    public static class PostsEditorDataBean {
        private int id;
        private String title;
        private String subtitle;
        private String cover;

        public int getId() {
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

    /**
     * Has no subtitle, unlike the subject and post beans.
     */
    public static class CategoriesEditorBean {
        private int id;
        private String title;
        private String cover;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }
    }
}
