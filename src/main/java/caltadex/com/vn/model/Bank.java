package caltadex.com.vn.model;

/**
 * Bank guarantee data. The app reads none of it, so no key is read.
 */
public class Bank {
}
