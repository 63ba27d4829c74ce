/*
 * Dagger factory for CommentCacheMapper; get and both static methods each construct a fresh
 * mapper, so callers never share one instance.
 */
package ru.pelrorex.modules.comments.db;

import dagger.internal.Factory;

public final class CommentCacheMapper_Factory implements Factory<CommentCacheMapper> {
    /**
     * The shared singleton is the factory itself, not a mapper.
     */
    private static final CommentCacheMapper_Factory INSTANCE = new CommentCacheMapper_Factory();

    @Override
    public CommentCacheMapper get() {
        return provideInstance();
    }

    public static CommentCacheMapper provideInstance() {
        return new CommentCacheMapper();
    }

    public static CommentCacheMapper newCommentCacheMapper() {
        return new CommentCacheMapper();
    }
}
