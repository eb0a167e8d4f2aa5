package com.bu.badman.contactbu;

/**
 * Database model for a faculty or a department: its name, and in d_id the database child that
 * holds what lies under it.
 */
public class ScienceDepartment {

    /**
     * The names follow the database keys, so d_id keeps its underscore. Renaming the getter or
     * setter breaks the mapping.
     */
    private String name, d_id;

    public ScienceDepartment() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getD_id() {
        return d_id;
    }

    public void setD_id(String d_id) {
        this.d_id = d_id;
    }
}
