package com.telrolia.jsyIM.entitys;

/** A row of the table CacheMemberEntity in the database dateBase7. */
public class CacheMemberEntity {

    public long id;
}
