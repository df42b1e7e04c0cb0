/*
 * DBFlow table row that holds only an auto-incremented long id.
 */
package com.telrolia.jsyIM.entitys;

public class CachePersonEntity {

    public long id;
}
