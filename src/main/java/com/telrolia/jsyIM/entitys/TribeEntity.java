package com.telrolia.jsyIM.entitys;

/** A row of the table TribeEntity in the database dateBase7. */
public class TribeEntity {

    public long id;
}
