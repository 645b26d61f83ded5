/*
 * Declares an empty public class with no members or behavior.
 */
package com.prinorix.module_account.model;

public class CodeDomain_$$ExternalSynthetic0 {
}
