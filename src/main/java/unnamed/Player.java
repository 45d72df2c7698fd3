/*
 * The hero fighter: each update moves it by speedX and speedY, then runs checkBounds and the
 * Fighter update; render draws shadow, body, then statusText above the sprite.
 */
package unnamed;

/**
 * The hero (side 0). speedX, speedY glide it each update, inside the level.
 */
public final class Player extends Fighter {
    public int speedX, speedY;
    public String statusText = "";

    public Player(short uid, int x, int y) {
        super(uid, x, y);
        side = 0;
        hp = 10;
        appearance = 250;
        setHitBox(5, 5);
        initState();
    }

    public final void update() {
        x += speedX;
        y += speedY;
        // Bounds are checked before super.update, so the Fighter update sees the clamped position.
        checkBounds();
        super.update();
    }

    public final void render(com.silvershield.onepiece.Painter gfx) {
        drawShadow(gfx);
        drawBody(gfx, 0);
        Assets.font((byte) 0).drawText(gfx, statusText, drawX, drawY - height - 16, 2);
    }
}
