package com.telrolia.jsyIM.entitys;

/** A row of the table CacheTribeEntity in the database dateBase7. */
public class CacheTribeEntity {

    public long id;
}
