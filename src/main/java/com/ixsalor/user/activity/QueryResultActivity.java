/*
 * Declares an empty class with no fields or methods that extends no type but Object.
 */
package com.ixsalor.user.activity;

public class QueryResultActivity  {
}
