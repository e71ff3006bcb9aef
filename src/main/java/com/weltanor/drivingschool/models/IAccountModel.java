/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.weltanor.drivingschool.models;

public interface IAccountModel {
}
