// Stand-in for Minecraft 1.21.11's AffineTransformation (net.minecraft.util.math.AffineTransformation).
package net.minecraft;

import org.joml.Quaternionfc;
import org.joml.Vector3fc;

public record class_4590(Vector3fc translation, Quaternionfc leftRotation, Vector3fc scale, Quaternionfc rightRotation) {
}
