/**
 * Stand-in for the bank e-pay SDK's BaseEvent (not in the tree): the base of the events it posts
 * on its bus.
 */
package com.icbc.pay.common.base;

public class BaseEvent {
}
