/*
 * Single-method callback; implementers decide what change does when invoked.
 */
package com.prinorix.module_account.login

interface ChangeView {
  fun change()
}
