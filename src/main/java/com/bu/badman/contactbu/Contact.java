/*
 * A plain bean for one contact: the database client builds it through the empty constructor and
 * setters, matching each stored child to the property of the same name, and callers read it back
 * through the getters.
 */
package com.bu.badman.contactbu;

/**
 * Database model for one contact of a department; each field is the child with the same name.
 */
public class Contact {

    /**
     * Any of these stays null when the stored node lacks that child, such as a contact saved
     * without an image.
     */
    private String name, designation, email, mobile, phone, image;

    /**
     * The database client's bean mapping needs this no-argument constructor; it calls it before
     * the setters.
     */
    public Contact() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
