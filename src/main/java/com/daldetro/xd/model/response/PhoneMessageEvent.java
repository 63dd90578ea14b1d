/*
 * An empty class: its instances carry no data beyond their type.
 */
package com.daldetro.xd.model.response;

public class PhoneMessageEvent {
}
