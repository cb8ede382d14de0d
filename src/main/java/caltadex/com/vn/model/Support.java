/*
 * Holds one support record as plain data: string fields, including several dates kept as unparsed
 * text, plus a list of Solution objects. The field names match exactly the JSON keys used by
 * Support$$JsonObjectMapper, and that mapper reads and writes them only through the getters and
 * setters. The fields are also public, so other code can bypass the accessors, and nothing here
 * checks or converts any value.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

public class Support implements Serializable {
    /**
     * Every field starts as null and stays null unless it is set, and the mapper leaves a null
     * field out of its JSON output.
     */
    public String AccountId;
    public String CaseOwner;
    public String ClosedDate;
    public String ContactId;
    public String ContactPhone;
    public String CreatedDate;
    public String Description;
    public String ListAttachmentName;
    public String Status;
    public String Subject;
    //custom
    public String Subject_Custom;
    public String Description_Custom;
    public String Created_Date_Custom;
    public String Solved_Date_Custom;
    public String Raise_By_Custom;
    /**
     * Null when the JSON key was absent or its value was not an array; an empty list when the
     * array was empty.
     */
    public List<Solution> List_Solution_Custom;

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getCaseOwner() {
        return CaseOwner;
    }

    public void setCaseOwner(String caseOwner) {
        CaseOwner = caseOwner;
    }

    public String getClosedDate() {
        return ClosedDate;
    }

    public void setClosedDate(String closedDate) {
        ClosedDate = closedDate;
    }

    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getListAttachmentName() {
        return ListAttachmentName;
    }

    public void setListAttachmentName(String listAttachmentName) {
        ListAttachmentName = listAttachmentName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getSubject_Custom() {
        return Subject_Custom;
    }

    public void setSubject_Custom(String subject_Custom) {
        Subject_Custom = subject_Custom;
    }

    public String getDescription_Custom() {
        return Description_Custom;
    }

    public void setDescription_Custom(String description_Custom) {
        Description_Custom = description_Custom;
    }

    public String getCreated_Date_Custom() {
        return Created_Date_Custom;
    }

    public void setCreated_Date_Custom(String created_Date_Custom) {
        Created_Date_Custom = created_Date_Custom;
    }

    public String getSolved_Date_Custom() {
        return Solved_Date_Custom;
    }

    public void setSolved_Date_Custom(String solved_Date_Custom) {
        Solved_Date_Custom = solved_Date_Custom;
    }

    public String getRaise_By_Custom() {
        return Raise_By_Custom;
    }

    public void setRaise_By_Custom(String raise_By_Custom) {
        Raise_By_Custom = raise_By_Custom;
    }

    public List<Solution> getList_Solution_Custom() {
        return List_Solution_Custom;
    }

    /**
     * Stores the caller's list reference itself without copying it, so later changes to that list
     * show through this object.
     */
    public void setList_Solution_Custom(List<Solution> list_Solution_Custom) {
        List_Solution_Custom = list_Solution_Custom;
    }
}
