package com.telrolia.jsyIM.entitys;

/** A row of the table MemberEntity in the database dateBase7. */
public class MemberEntity {

    public long id;
}
