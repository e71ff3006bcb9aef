/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.weltanor.drivingschool.models;

public class UserModelLocal {
}
