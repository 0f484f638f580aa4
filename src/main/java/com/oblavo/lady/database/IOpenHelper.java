/*
 * Declares persistence operations on entities: saving or deleting one entity or a collection,
 * clearing a class, and querying all rows, a filtered or size-limited subset, or a single entity
 * by id.
 */
package com.oblavo.lady.database;

import java.util.Collection;
import java.util.List;

public interface IOpenHelper {
    void save(Object entity);

    void saveAll(Collection entities);

    void delete(Object entity);

    void deleteAll(Collection entities);

    void clear(Class clazz);


    <T> List<T> queryAll(Class<T> clazz);

    <T> List<T> queryAll(Class<T> clazz, String where);

    <T> List<T> queryAll(Class<T> clazz, String where, int size);


    <T> T queryById(Class<T> clazz, Object objValue);
}
