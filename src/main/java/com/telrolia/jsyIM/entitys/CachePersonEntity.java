package com.telrolia.jsyIM.entitys;

/** A row of the table CachePersonEntity in the database dateBase7. */
public class CachePersonEntity {

    public long id;
}
