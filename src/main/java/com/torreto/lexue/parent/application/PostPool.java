/*
 * Keeps posts in a static, id-keyed map so screens can pass a small id handle instead of the post
 * itself. Adding a post returns that handle, and the lookup and removal methods take the handle,
 * the id or the post. Most access is synchronized on the nested class.
 */
package com.torreto.lexue.parent.application;

import com.torreto.lexue.parent.model.DataPoolModel;
import com.torreto.lexue.parent.model.PostModel;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class PostPool {

    public static final int DEFAULT_ID = 0;

    public static class PostCache {

        /**
         * A LinkedHashMap, so iteration follows first-insertion order; re-putting an existing id
         * keeps its position.
         */
        private static HashMap<Integer, PostModel> posts = new LinkedHashMap<Integer, PostModel>();

        /**
         * Replaces any post already stored under the same id; returns null for a null post,
         * otherwise a fresh handle holding the id.
         */
        public synchronized static DataPoolModel addPost( PostModel post ) {
            DataPoolModel poolModel = null;
            if( post != null ) {
                posts.put( post.getId(), post );
                poolModel = new DataPoolModel( post.getId() );
            }
            return poolModel;
        }

        /**
         * Returns null both for a null post and when the id is already stored; in the latter case
         * the stored post is kept unchanged.
         */
        public synchronized static DataPoolModel addPostIfAbsent( PostModel post ) {
            DataPoolModel poolModel = null;
            if( post != null && !posts.containsKey( post.getId() )) {
                posts.put( post.getId(), post );
                poolModel = new DataPoolModel( post.getId() );
            }
            return poolModel;
        }

        public synchronized static PostModel getPost( int id ) {
            return posts.get( id );
        }

        /**
         * The handle must be non-null; an unknown id yields null.
         */
        public synchronized static PostModel getPostFromPool( DataPoolModel pool ) {
            return getPost( pool.getId() );
        }

        public synchronized static void removePost( int id ) {
            posts.remove( id );
        }

        public synchronized static void removePostFromPool( DataPoolModel pool ) {
            removePost( pool.getId() );
        }

        /**
         * The post must be non-null, since only its id is used to find the entry.
         */
        public synchronized static void removePost( PostModel post ) {
            removePost( post.getId() );
        }

        public static void clear() {
            posts.clear();
        }
    }
}
