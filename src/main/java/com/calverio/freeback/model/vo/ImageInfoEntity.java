/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.calverio.freeback.model.vo;

public class ImageInfoEntity {
}
