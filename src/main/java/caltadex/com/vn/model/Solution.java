/*
 * Holds three text values of a solution. The fields are public and also wrapped by accessors, and
 * the JSON mapper reads and writes them only through the accessors.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

/**
 *
 * Model : Solution
 *
 */
public class Solution implements Serializable {

  // Solution Number
  public String getSolutionNumber() {
    return SolutionNumber;
  }
  public void setSolutionNumber(String solutionNumber) {
    SolutionNumber = solutionNumber;
  }
  public String SolutionNumber;

  // Solution Note
  public String getSolutionNote() {
    return SolutionNote;
  }
  public void setSolutionNote(String solutionNote) {
    SolutionNote = solutionNote;
  }
  public String SolutionNote;

  // Solution Name
  public String getSolutionName() {
    return SolutionName;
  }
  public void setSolutionName(String solutionName) {
    SolutionName = solutionName;
  }
  public String SolutionName;
}
