package com.telrolia.jsyIM.entitys;

/** A row of the table CacheGroupEntity in the database dateBase7. */
public class CacheGroupEntity {

    public long id;
}
