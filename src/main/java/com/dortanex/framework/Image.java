package com.dortanex.framework;

/**
 * An image made by Graphics.newImage, drawn with Graphics.drawImage.
 */
public interface Image {
}
