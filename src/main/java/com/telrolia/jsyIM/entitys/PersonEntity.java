package com.telrolia.jsyIM.entitys;

/** A row of the table PersonEntity in the database dateBase7. */
public class PersonEntity {

    public long id;
}
