/*
 * Holds a report file's name, creation date and document link, each kept as the text the JSON
 * gave, with no parsing of the date and no checking of the link. Each field is null until set.
 */
package caltadex.com.vn.model;

/**
 * A report document and its link.
 */
public class ReportDoc {
    private String fileName;
    private String createdDate;
    private String documentLink;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDocumentLink() {
        return documentLink;
    }

    public void setDocumentLink(String documentLink) {
        this.documentLink = documentLink;
    }
}
