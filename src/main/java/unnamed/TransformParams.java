/*
 * Holds the scale, translation, skew, rotation and pivot values that IconUtils reads to build and
 * place its transform.
 */
package unnamed;

class TransformParams {
	float scaleX;
	float scaleY;
	float translateX;
	float translateY;
	float skewX;
	float skewY;
	float rotateX;
	float rotateY;
	float rotateZ;
	float pivotX;
	float pivotY;

	void reset() {
		scaleY = 1F;
		scaleX = 1F;
		translateY = 0F;
		translateX = 0F;
		skewY = 0F;
		skewX = 0F;
		rotateZ = 0F;
		rotateY = 0F;
		rotateX = 0F;
		pivotY = 0F;
		pivotX = 0F;
	}
}
