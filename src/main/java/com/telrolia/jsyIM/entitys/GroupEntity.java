package com.telrolia.jsyIM.entitys;

/** A row of the table GroupEntity in the database dateBase7. */
public class GroupEntity {

    public long id;
}
