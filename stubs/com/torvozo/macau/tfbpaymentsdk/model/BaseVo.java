/**
 * Part of the vendored TFB pay SDK that the tree lacks: the serializable base of its request and
 * result objects.
 */
package com.torvozo.macau.tfbpaymentsdk.model;

import java.io.Serializable;

public class BaseVo implements Serializable {
}
