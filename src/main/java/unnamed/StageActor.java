/*
 * Runs one short-lived stage effect whose numeric type selects all of its behaviour through three
 * parallel switches. A constructor stores position, direction and owner, plus a target point, a
 * looked-up Fighter or a time limit depending on the overload, and then setup picks sprites,
 * duration, frame delay, velocities and any starting particles for that type. Each update first
 * advances tick, then moves the actor and its particles, strikes targets, spawns follow-up effects
 * through Effects.spawn and calls destroy once the type's end condition holds. render and renderAt
 * draw from the same tick, particle list and sprites. destroy marks the actor removed and sets
 * tick to -1, while disengage lets type 22 finish its trail before it ends.
 */
package unnamed;

import com.silvershield.onepiece.Painter;
import com.silvershield.onepiece.ObjectList;

public final class StageActor extends Actor
{
	/**
	 * Per-type sub-choice, such as an alternate sprite, an extra sprite layer or a colour row;
	 * type 11 overwrites it in setup, and type 17 uses it as its duration.
	 */
	private byte variant = 0;
	/**
	 * Holds Particle, Projectile or LineParticle objects depending on type, and update and render
	 * cast each entry to the kind that their matching setup case added.
	 */
	private ObjectList particles = new ObjectList();
	/**
	 * Only type 54 fills this, with the same Particle objects that are also in particles, so such
	 * a particle ages in both loops while it sits in both lists.
	 */
	private ObjectList delayedParticles = new ObjectList();
	/**
	 * Added to the frame index for types 13 and 23 so that copies start at different frames; type
	 * 20 instead passes it to draw as the direction argument.
	 */
	private int frameOffset = 0;
	/**
	 * Set only by the constructor that looks a Fighter up by id and side; types 24, 49, 69, 70,
	 * 83, 97 and variant 1 of 39 read its fields without testing it for null, so they need that
	 * constructor.
	 */
	private Fighter target;
	/**
	 * Read only by type 22; disengage clears it, after which that type stops moving and ends once
	 * its trail particles are gone.
	 */
	private boolean active = true;
	/**
	 * Per-tick frame table for types 26, 88, 91 and 92, indexed directly by tick; render tests
	 * tick against its length before reading.
	 */
	private int[] frames;
	/**
	 * Game.nowMillis at construction, set only by the constructors that also take activeTime;
	 * types 30, 85 and 96 compare the elapsed milliseconds against activeTime.
	 */
	private long spawnTime;
	/**
	 * Lifetime in milliseconds for the time-limited types; the constructors that take no time
	 * leave it at 0.
	 */
	private int activeTime;
	// Streak colours, one row per colour set; the last entry is the fallback colour
	private static int[][] COLOR_SETS = new int[][]{
		{0xfff8e020, 0xfff8b048, 0xffffffff},
		{0xff6b8000, 0xffc0ee78, 0xffffffff},
		{0xff24bbff, 0xffb6e8ff, 0xffffffff}};
	/**
	 * Four colours chosen afresh for each burst by emitStreaks; streak i is drawn with colors[i /
	 * 2], so each streak and its opposite share a colour.
	 */
	private int[] colors;
	/**
	 * Row of COLOR_SETS, copied from variant by types 30 and 85, so that variant must name one of
	 * the three rows.
	 */
	private int colorSet = 0;
	/**
	 * Kept so that later bursts of types 30 and 85, emitted again from update, use the same length
	 * range as the first burst.
	 */
	private int minLength, maxLength;
	
	/**
	 * Used for effects with a time limit: activeTime and spawnTime are set here so that update can
	 * end the effect by elapsed milliseconds instead of by ticks.
	 */
	public StageActor(short type, byte variant, int x, int y, int activeTime, byte direction, Fighter owner)
	{
		// tick starts at 0, and update increments it before it is compared with duration, so the
		// first update sees tick 1.
		tick = 0;
		this.type = type;
		this.variant = variant;
		this.x = x;
		this.y = y;
		this.direction = direction;
		this.activeTime = activeTime;
		spawnTime = Game.nowMillis;
		this.owner = owner;
		frameDelay = 1;
		// setup runs last because its cases read x, y, variant, direction, owner and the timing
		// fields assigned above.
		setup();
	}
	
	/**
	 * Plain overload with no target and no time limit, so targetX, targetY, target and activeTime
	 * keep their defaults.
	 */
	public StageActor(short type, byte variant, int x, int y, byte direction, Fighter owner)
	{
		tick = 0;
		this.type = type;
		this.variant = variant;
		this.x = x;
		this.y = y;
		this.direction = direction;
		this.owner = owner;
		frameDelay = 1;
		setup();
	}
	
	/**
	 * Used by effects that fly to or reach toward a fixed point; the setup cases for those types
	 * derive launch vectors and durations from targetX and targetY minus the start position.
	 */
	public StageActor(short type, byte variant, int x, int y, int targetX, int targetY, byte direction, Fighter owner)
	{
		tick = 0;
		this.type = type;
		this.variant = variant;
		this.x = x;
		this.y = y;
		this.targetX = targetX;
		this.targetY = targetY;
		this.direction = direction;
		this.owner = owner;
		frameDelay = 1;
		setup();
	}
	
	/**
	 * Binds the effect to a Fighter found by id and side, and also records a time limit.
	 */
	public StageActor(short type, byte variant, int x, int y, short targetId, byte targetSide, byte direction, Fighter owner, int activeTime)
	{
		tick = 0;
		this.type = type;
		this.variant = variant;
		this.x = x;
		this.y = y;
		this.direction = direction;
		this.owner = owner;
		target = Fighter.find(targetId, targetSide);
		// When the Fighter can't be found the actor is destroyed straight away and setup never
		// runs, so no sprite or duration is chosen.
		if (target == null)
		{
			destroy();
			return;
		}
		this.activeTime = activeTime;
		spawnTime = Game.nowMillis;
		// The target's current position becomes the aim point before clampTarget adjusts it, and
		// setup may then overwrite it again.
		targetX = target.x;
		targetY = target.y;
		clampTarget();
		frameDelay = 1;
		setup();
	}
	
	/**
	 * Chooses, for the current type, the sprites, the duration in ticks, frameDelay (how many
	 * ticks each frame is shown for) and any velocity, particles or chained effects; a type with
	 * no case here keeps its field defaults.
	 */
	private void setup()
	{
		// dx and dy are taken from the initial position before any case moves it; only type 23
		// uses them.
		int dx = targetX - x;
		int dy = targetY - y;
		switch (type)
		{
		case 0:
			frameDelay = 2;
			duration = 6;
			sprite = new Sprite(3, 30, 50);
			return;
			
		case 1:
			frameDelay = 1;
			duration = 4;
			sprite = new Sprite(6, 38, 38);
			return;
			
		case 2:
			sprite = new Sprite(195, 40, 27);
			sprite2 = new Sprite(32, 45, 45);
			duration = 5;
			return;
			
		case 3:
			sprite = new Sprite(18, 20, 21);
			frameDelay = 1;
			duration = 4;
			return;
			
		case 4:
			sprite = new Sprite(19, 50, 54);
			// A nonzero variant swaps in the alternate sprite and also spawns a type 47 effect
			// with variant - 1 at the same spot.
			if (variant > 0)
			{
				sprite = new Sprite(107, 50, 54);
				Effects.spawn((short)47, variant - 1, x, y, direction, owner);
			}
			frameDelay = 1;
			duration = 5;
			return;
			
		case 5:
			sprite = new Sprite(21, 20, 21);
			frameDelay = 1;
			duration = 4;
			return;
			
		case 6:
			sprite = new Sprite(23, 24, 24);
			if (variant == 1)
				sprite2 = new Sprite(27, 24, 24);
			frameDelay = 1;
			duration = Rng.range(12, 20);
			// position is kept in hundredths of a pixel while flying
			x *= 100;
			y *= 100;
			// Gives the flight a random initial speed that is also stored in hundredths, so render
			// divides x and y by 100 and update adds 100 to vy each tick as gravity.
			randomizeLaunch();
			return;
			
		case 7:
			anchor = owner;
			sprite = new Sprite(12, 15, 15);
			speed = 24;
			duration = 20;
			y -= 6;
			// Starts the beam source 20 px on the facing side of the owner, where direction 0
			// means left; y is then placed at the anchor's mid-height.
			if (direction == 0)
				x -= 20;
			else
				x += 20;
			y = anchor.y - anchor.height / 2;
			return;
			
		case 8:
			sprite = new Sprite(30, 38, 38);
			frameDelay = 2;
			duration = 6;
			return;
			
		case 9:
			sprite = new Sprite(34, 62, 64);
			frameDelay = 2;
			duration = 6;
			return;
			
		case 10:
			// Picks one of four consecutive sprite numbers at random, so repeated impacts don't
			// all look the same.
			sprite = new Sprite(14 + Rng.nextInt(4), 55, 55);
			frameDelay = 2;
			duration = 6;
			return;
			
		case 11:
			{
				// variant is reused as a sprite number, 14 or 16, and update later draws the
				// second particle with sprite number variant + 1.
				variant = (byte)(14 + (Rng.nextInt(2) << 1));
				Particle grassParticle = new Particle();
				grassParticle.x = x;
				grassParticle.y = y;
				grassParticle.life = 6;
				grassParticle.sprite = new Sprite(variant, 55, 55);
				particles.add(grassParticle);
				frameDelay = 2;
				duration = 6;
				// The type 93 sparks are chained at the same point as this effect starts.
				Effects.spawn((short)93, 0, x, y, direction, owner);
				return;
			}
			
		case 12:
			sprite = new Sprite(36, 28, 28);
			if (variant == 1)
			{
				sprite = new Sprite(106, 28, 28);
				Effects.spawn((short)36, 0, x, y, direction, owner);
			}
			frameDelay = 2;
			duration = 6;
			return;
			
		case 13:
			{
				// Aims at the target's mid-height when a Fighter is bound, otherwise at the fixed
				// target point.
				if (target != null)
				{
					targetX = target.x;
					targetY = target.y - target.height / 2;
				}
				int toX = targetX - x;
				int toY = targetY - y;
				sprite = new Sprite(44, 25, 15);
				// Variants 1 and 2 add a trail sprite, and variant 2 adds a third overlay sprite
				// as well; render tests each of these for null before drawing it.
				if (variant == 1 || variant == 2)
				{
					sprite2 = new Sprite(69, 14, 48);
					if (variant == 2)
						sprite3 = new Sprite(27, 24, 32);
				}
				frameDelay = 1;
				speed = 12;
				// launch turns the offset and speed 12 into the flight; update moves by vx and vy
				// each tick until tick reaches duration, and then strikes.
				launch(toX, toY, null);
				frameOffset = Rng.nextInt(sprite.frameCount);
				return;
			}
			
		case 14:
			sprite = new Sprite(42, 53, 48);
			// Drifts down 4 px per tick for 4 ticks, which is applied in update.
			vy = 4;
			duration = 4;
			frameDelay = 2;
			return;
			
		case 15:
			anchor = owner;
			duration = 15;
			return;
			
		case 16:
			duration = 3;
			sprite = new Sprite(45, 80, 25);
			frameDelay = 2;
			// Slides 4 px per tick, to the right when direction is 2 and to the left for any other
			// direction.
			vx = -4;
			if (direction == 2)
			{
				vx = 4;
				return;
			}
			return;
			
		case 17:
			sprite = new Sprite(39, 53, 28);
			// The hold time comes from variant; render then plays the closing frames, and update
			// ends the effect 6 ticks after this duration.
			duration = variant;
			layer = -1;
			return;
			
		case 18:
			sprite = new Sprite(33, 62, 42);
			duration = 10;
			frameDelay = 2;
			vy = -2;
			return;
			
		case 19:
			// The variant picks one of two sprite pairs; for any other variant both stay unset.
			if (variant == 0)
			{
				sprite = new Sprite(14, 55, 55);
				sprite2 = new Sprite(15, 55, 55);
			}
			else if (variant == 1)
			{
				sprite = new Sprite(16, 55, 55);
				sprite2 = new Sprite(17, 55, 55);
			}
			duration = 8;
			frameDelay = 2;
			return;
			
		case 20:
			sprite = new Sprite(49, 70, 70);
			frameDelay = 2;
			duration = 6;
			// The random value from 0 to 7 is passed to draw as its direction argument, not added
			// to the frame.
			frameOffset = Rng.nextInt(8);
			return;
			
		case 21:
			{
				// In low-detail mode this particle burst is skipped entirely by destroying the
				// actor before anything is set up.
				if (Game.lowDetail)
				{
					destroy();
					return;
				}
				frameDelay = 2;
				sprite = new Sprite(48, 12, 11);
				sprite2 = new Sprite(30, 38, 38);
				duration = Rng.range(12, 16);
				// Each particle gets a random offset, frame and upward speed; the sign of vx
				// alternates with the index, so neighbouring particles fly to opposite sides.
				int count = Rng.range(3, 7);
				for (int i = 0; i < count; i++)
				{
					Particle particle = new Particle();
					particle.x = x + Rng.spread(5);
					particle.y = y + Rng.spread(7);
					particle.frame = Rng.nextInt(sprite.frameCount);
					particle.mode = Rng.nextInt(2);
					particle.vy = -Rng.range(6, 9);
					particle.vx = Rng.range(1, 4);
					if (i % 2 == 0)
						particle.vx = -particle.vx;
					particles.add(particle);
				}
				return;
			}
			
		case 22:
			{
				switch (variant)
				{
				case 0:
					sprite = new Sprite(51, 9, 9);
					sprite2 = new Sprite(52, 5, 5);
					break;
				case 1:
					sprite = new Sprite(53, 9, 9);
					sprite2 = new Sprite(54, 5, 5);
					break;
				}
				// Launch speed is 2 to 7 px to the side, mirrored for direction 0, plus an upward
				// kick of 6 to 10 px; update applies it only for the first 5 ticks.
				vx = Rng.range(2, 7);
				if (direction == 0)
					vx = -vx;
				vy = -Rng.range(6, 10);
				duration = 30;
				return;
			}
			
		case 23:
			{
				speed = 14;
				sprite3 = new Sprite(50, 48, 48);
				frameDelay = 2;
				sprite = new Sprite(0, 14, 14);
				sprite2 = new Sprite(52, 5, 5);
				// The muzzle point is kept so that render can draw the flash at the start while
				// the projectile moves away.
				originX = x;
				originY = y;
				launch(dx, dy, null);
				return;
			}
			
		case 24:
			{
				// Placed at the target's x: variant 0 sits at mid-height and variant 1 sits 8 px
				// above the head, and update keeps following the target.
				x = target.x;
				if (variant == 0)
				{
					sprite = new Sprite(55, 32, 30);
					duration = 6;
					frameDelay = 1;
					y = target.y - target.height / 2;
					return;
				}
				if (variant == 1)
				{
					sprite = new Sprite(56, 28, 15);
					duration = 8;
					frameDelay = 2;
					y = target.y - target.height - 8;
				}
				return;
			}
			
		case 25:
			sprite = new Sprite(68, 28, 44);
			if (variant == 1 || variant == 2 || variant == 3)
			{
				sprite2 = new Sprite(69, 14, 48);
				if (variant == 2 || variant == 3)
					sprite3 = new Sprite(27, 24, 32);
			}
			// The flash origin sits 5 px behind the facing, on the right when direction is 0 and
			// on the left otherwise.
			originX = x - 5;
			if (direction == 0)
				originX = x + 5;
			frameDelay = 2;
			duration = 6;
			if (variant == 3)
			{
				duration = 4;
				return;
			}
			return;
			
		case 26:
			{
				sprite = new Sprite(70, 52, 60);
				frameDelay = 1;
				duration = 6;
				// Frame order 0,1,2,0,3 over five ticks, or 0,2,0 for variant 1; render also draws
				// the previous entry mirrored, so each tick shows two frames.
				int[] sequence = new int[5];
				sequence[1] = 1;
				sequence[2] = 2;
				sequence[4] = 3;
				frames = sequence;
				if (variant == 1)
				{
					duration = 4;
					sequence = new int[3];
					sequence[1] = 2;
					frames = sequence;
					return;
				}
				return;
			}
			
		case 27:
			{
				// Takes the target's feet position when a Fighter is bound; the flight speed is
				// 12, as in type 13.
				if (target != null)
				{
					targetX = target.x;
					targetY = target.y;
				}
				int toX = targetX - x;
				int toY = targetY - y;
				sprite = new Sprite(72, 32, 60);
				sprite2 = new Sprite(27, 24, 32);
				frameDelay = 2;
				speed = 12;
				launch(toX, toY, null);
				return;
			}
			
		case 28:
			frameDelay = 1;
			sprite = new Sprite(9, 63, 21);
			duration = 24;
			vy = -3;
			if (anchor != null)
			{
				x = anchor.x;
				y = anchor.y - anchor.height / 2;
			}
			// Spawns a type 50 effect at the start, and update adds more at ticks 3, 9 and 15.
			Effects.spawn((short)50, 0, x, y, direction, owner);
			return;
			
		case 29:
			originX = x;
			originY = y;
			duration = 20;
			sprite = new Sprite(74, 60, 74);
			sprite2 = new Sprite(75, 82, 25);
			sprite3 = new Sprite(18, 20, 21);
			return;
			
		case 30:
			// Streak positions are kept in thousandths of a pixel, hence origin times 1000, and
			// render divides the streak coordinates by 1000.
			colorSet = variant;
			originX = x * 1000;
			originY = y * 1000;
			duration = Rng.range(4, 6);
			speed = 5;
			minLength = 10;
			maxLength = 20;
			// Emits the first burst of eight streaks; update emits further bursts until activeTime
			// milliseconds have passed since spawnTime.
			emitStreaks(speed, minLength, maxLength, 0);
			return;
			
		case 31:
			{
				duration = 15;
				sprite = new Sprite(66, 15, 55, 1);
				sprite2 = new Sprite(67, 3, 25, 1);
				// Ten rising particles of mode 0 are scattered around the base; update adds a mode
				// 1 particle at tick 6.
				for (int i = 0; i < 10; i++)
				{
					Particle particle = new Particle(x + Rng.spread(20), y - Rng.nextInt(30) + 10);
					particle.vy = -2 - Rng.nextInt(4);
					particle.mode = 0;
					particle.frame = Rng.nextInt(sprite2.frameCount);
					particle.life = Rng.range(12, 20);
					particles.add(particle);
				}
				return;
			}
			
		case 32:
			{
				duration = 15;
				sprite = new Sprite(66, 15, 55, 1);
				sprite2 = new Sprite(67, 3, 25, 1);
				// Starts 150 px above the given point and falls 30 px per tick; the single mode 1
				// particle copies the actor's vy each tick.
				y -= 150;
				vy = 30;
				Particle particle = new Particle(x, y);
				particle.vy = vy;
				particle.mode = 1;
				particle.frame = 0;
				particle.life = 10;
				particles.add(particle);
				return;
			}
			
		case 33:
			duration = 8;
			// Has no sprite of its own; update spawns type 25 effects in front of the owner every
			// 5 ticks.
			anchor = owner;
			return;
			
		case 34:
			sprite = new Sprite(104, 30, 30);
			frameDelay = 2;
			duration = 6;
			return;
			
		case 35:
			sprite = new Sprite(89, 28, 44);
			frameDelay = 2;
			duration = 6;
			return;
			
		case 36:
			sprite = new Sprite(78, 22, 28);
			vx = Rng.spread(2);
			vy = -3;
			duration = Rng.range(7, 12);
			return;
			
		case 37:
			originX = x;
			originY = y;
			duration = 20;
			sprite = new Sprite(69, 14, 48);
			if (variant == 1)
			{
				sprite2 = new Sprite(103, 35, 19);
				sprite3 = new Sprite(18, 20, 21);
			}
			else
				sprite2 = new Sprite(102, 35, 19);
			return;
			
		case 38:
			duration = 5;
			if (variant == 1)
			{
				sprite = new Sprite(104, 30, 30);
				return;
			}
			sprite = new Sprite(82, 30, 30);
			return;
			
		case 39:
			duration = 8;
			if (target != null)
			{
				x = target.x;
				y = target.y - target.height - 20;
			}
			sprite = new Sprite(95, 32, 27);
			return;
			
		case 40:
			duration = 6;
			if (target != null)
			{
				x = target.x;
				y = target.y - target.height - 20;
			}
			sprite = new Sprite(95, 32, 27);
			sprite2 = new Sprite(97, 56, 31);
			sprite3 = new Sprite(96, 28, 79);
			return;
			
		case 41:
			duration = 4;
			sprite = new Sprite(93, 64, 48);
			return;
			
		case 42:
			duration = 4;
			sprite = new Sprite(98, 78, 70);
			return;
			
		case 44:
			duration = 9;
			anchor = owner;
			return;
			
		case 45:
			layer = -1;
			sprite = new Sprite(168, 112, 69);
			duration = 8;
			frameDelay = 2;
			return;
			
		case 46:
			{
				duration = 8;
				sprite = new Sprite(24, 15, 240);
				sprite2 = new Sprite(26, 40, 20);
				Effects.spawn((short)59, 0, x, y, direction, owner);
				return;
			}
			
		case 47:
			{
				sprite = new Sprite(78, 22, 28);
				// The two particles fly with drift and -drift, one up and one down, and variant 1
				// adds the mirrored pair, which lives a little longer.
				int drift = Rng.signedRange(1, 4);
				Particle particle = new Particle(x, y);
				particle.vx = drift;
				particle.vy = -3;
				particle.life = Rng.range(7, 12);
				particles.add(particle);
				particle = new Particle(x, y);
				particle.vx = -drift;
				particle.vy = 3;
				particle.life = Rng.range(7, 12);
				particles.add(particle);
				if (variant == 1)
				{
					particle = new Particle(x, y);
					particle.vx = -drift;
					particle.vy = -3;
					particle.life = Rng.range(10, 14);
					particles.add(particle);
					particle = new Particle(x, y);
					particle.vx = drift;
					particle.vy = 3;
					particle.life = Rng.range(10, 14);
					particles.add(particle);
				}
				return;
			}
			
		case 48:
			{
				if (variant == 1)
					sprite = new Sprite(107, 50, 54);
				else
					sprite = new Sprite(108, 38, 38);
				sprite2 = new Sprite(110, 5, 5);
				sprite3 = new Sprite(109, 9, 9);
				duration = 30;
				frameDelay = 2;
				// Thirty debris particles spread around the point; update pulls each one down by
				// adding 1 to vy per tick.
				for (int i = 0; i < 30; i++)
				{
					Particle particle = new Particle(x + Rng.spread(3), y + Rng.spread(3));
					particle.vx = Rng.spread(5);
					particle.vy = -5 + Rng.spread(5);
					particle.age = Rng.nextInt(4);
					// Frames below 2 use sprite2 in render and the rest use sprite3, so a larger
					// variant widens the range and lets sprite3 particles appear.
					particle.frame = Rng.nextInt(2 + variant);
					particles.add(particle);
				}
				return;
			}
			
		case 49:
			{
				sprite = new Sprite(112, 20, 14);
				speed = 12;
				int toX = targetX - x;
				int toY = targetY - y;
				launch(toX, toY, null);
				// The angle of the launch vector picks the rotated sprite frame once, and render
				// draws that fixed frame for the whole flight.
				rotationFrame = frameForAngle(Rng.angleTo(toX, toY));
				return;
			}
			
		case 50:
			{
				sprite = new Sprite(113, 25, 25);
				sprite2 = new Sprite(52, 5, 5);
				duration = 16;
				frameDelay = 2;
				// Same debris scheme as type 48 but with ten particles, drawn by the shared render
				// case.
				for (int i = 0; i < 10; i++)
				{
					Particle particle = new Particle(x + Rng.spread(3), y + Rng.spread(3));
					particle.vx = Rng.spread(5);
					particle.vy = -5 + Rng.spread(5);
					particle.age = Rng.nextInt(4);
					particles.add(particle);
				}
				return;
			}
			
		case 51:
			{
				anchor = owner;
				duration = 16;
				// Placed 20 px on the facing side of the owner at the owner's mid-height, the same
				// offset that type 7 uses.
				if (direction == 0)
					x -= 20;
				else
					x += 20;
				y = anchor.y - anchor.height / 2;
				sprite2 = new Sprite(23, 24, 24);
				sprite = new Sprite(27, 24, 24);
				return;
			}
			
		case 52:
			{
				sprite = new Sprite(118, 62, 64);
				duration = 8;
				frameDelay = 2;
				Effects.spawn((short)63, 0, x, y, direction, owner);
				return;
			}
			
		case 53:
			sprite = new Sprite(121, 32, 32);
			duration = 12;
			frameDelay = 2;
			return;
			
		case 54:
			{
				sprite = new Sprite(27, 24, 32);
				duration = 10;
				// Variant 1 lasts 14 ticks instead of 10, long enough for the delayed outer-ring
				// particles to trigger their chained effects in update.
				if (variant == 1)
				{
					sprite = new Sprite(99, 32, 32);
					sprite2 = new Sprite(138, 62, 64);
					duration = 14;
				}
				// Three starting particles near the centre; update removes each one once its age
				// reaches 3.
				for (int i = 0; i < 3; i++)
				{
					Particle particle = new Particle(x + Rng.spread(15), y + Rng.spread(15));
					particles.add(particle);
				}
				return;
			}
			
		case 55:
			sprite = new Sprite(100, 15, 20);
			duration = 10;
			frameDelay = 2;
			if (target != null)
			{
				x = target.x;
				y = target.y;
				return;
			}
			return;
			
		case 56:
			sprite = new Sprite(8, 40, 47);
			duration = 4;
			// Marks the target as held unless its state is 4; update moves the target here at tick
			// 3 and clears held at the end.
			if (target == null || target.state == 4)
				return;
			target.held = true;
			return;
			
		case 57:
			sprite = new Sprite(107, 50, 54);
			duration = 10;
			frameDelay = 2;
			return;
			
		case 58:
			sprite = new Sprite(138, 62, 64);
			duration = 8;
			frameDelay = 2;
			Effects.spawn((short)63, 0, x, y, direction, owner);
			return;
			
		case 59:
			{
				// A particle fountain like type 21 but without the low-detail check or the second
				// sprite.
				duration = Rng.range(16, 22);
				sprite = new Sprite(139, 10, 10);
				int count = Rng.range(5, 9);
				for (int i = 0; i < count; i++)
				{
					Particle particle = new Particle();
					particle.x = x + Rng.spread(5);
					particle.y = y + Rng.spread(7);
					particle.frame = Rng.nextInt(sprite.frameCount);
					particle.mode = Rng.nextInt(2);
					particle.vy = -Rng.range(6, 9);
					particle.vx = Rng.range(1, 4);
					if (i % 2 == 0)
						particle.vx = -particle.vx;
					particles.add(particle);
				}
				return;
			}
			
		case 60:
			{
				duration = Rng.range(10, 14);
				int count = Rng.range(5, 9);
				// Variant 1 gives fewer particles, a shorter life and a different splash sprite;
				// particles here have no gravity in update.
				if (variant == 1)
				{
					count = Rng.range(3, 7);
					duration = Rng.range(6, 10);
					sprite2 = new Sprite(79, 25, 25);
				}
				else
					sprite2 = new Sprite(141, 50, 54);
				sprite = new Sprite(142, 10, 10);
				for (int i = 0; i < count; i++)
				{
					Particle particle = new Particle();
					particle.x = x + Rng.spread(20);
					particle.y = y + Rng.spread(20);
					particle.frame = Rng.nextInt(sprite.frameCount);
					particle.mode = Rng.nextInt(2);
					particle.vy = Rng.signedRange(1, 5);
					particle.vx = Rng.range(1, 5);
					if (i % 2 == 0)
						particle.vx = -particle.vx;
					particles.add(particle);
				}
				return;
			}
			
		case 61:
			frameDelay = 1;
			duration = 4;
			sprite = new Sprite(143, 38, 38);
			return;
			
		case 62:
			{
				layer = -1;
				// Config.style picks between two sprite sets, and type 63 does the same.
				if (Config.style == 2)
					sprite = new Sprite(154, 25, 21);
				else
					sprite = new Sprite(151, 20, 15);
				// Lasts one tick per 10 px of horizontal distance plus 20, made odd; for example,
				// a distance of 105 gives 10 + 20 = 30, then 31.
				duration = Rng.abs(targetX - x) / 10 + 20;
				// An odd duration makes duration - 20 odd, so the last odd tick on which update
				// spawns a rock equals duration - 20 and gets end frame 2.
				if (duration % 2 == 0)
					duration++;
				// Travels 10 px per tick toward targetX, whichever side it lies on.
				vx = 10;
				if (targetX < x)
				{
					vx = -10;
					return;
				}
				return;
			}
			
		case 63:
			layer = -1;
			if (Config.style == 2)
				sprite = new Sprite(153, 25, 21);
			else
				sprite = new Sprite(152, 25, 21);
			duration = Rng.range(30, 50);
			return;
			
		case 64:
			sprite = new Sprite(169, 52, 60);
			frameDelay = 1;
			duration = 4;
			return;
			
		case 65:
			sprite = new Sprite(171, 153, 84);
			frameDelay = 2;
			duration = 8;
			layer = -1;
			return;
			
		case 66:
			layer = -1;
			sprite = new Sprite(175, 13, 11);
			duration = Rng.range(15, 20);
			return;
			
		case 68:
			sprite = new Sprite(177, 48, 56);
			duration = 8;
			frameDelay = 2;
			Effects.spawn((short)59, 0, x, y - 10, direction, owner);
			return;
			
		case 69:
			// Timed by wall clock: update compares nowMillis with startTime against lifetime
			// rather than counting ticks.
			startTime = Game.nowMillis;
			// spawnClouds records the current point in targetX and targetY and then moves this
			// actor onto the target, so it needs a bound target.
			spawnClouds(2);
			lifetime = 3000;
			return;
			
		case 70:
			// Tick-timed variant of the cloud effect; at tick 30, update puts the target at the
			// point recorded by spawnClouds.
			duration = 40;
			spawnClouds(5);
			return;
			
		case 71:
			sprite = new Sprite(190, 30, 30);
			duration = 6;
			frameDelay = 2;
			return;
			
		case 72:
			duration = 3;
			sprite = new Sprite(191, 60, 17);
			frameDelay = 2;
			vx = -3;
			if (direction == 2)
			{
				vx = 3;
				return;
			}
			return;
			
		case 73:
			speed = 2;
			duration = Rng.abs(targetX - x) / speed + 1;
			return;
			
		case 74:
			speed = 2;
			duration = Rng.abs(targetX - x) / speed + 1;
			layer = -1;
			return;
			
		case 75:
			{
				speed = 5;
				sprite = new Sprite(192, 25, 25);
				sprite2 = new Sprite(51, 9, 9);
				sprite3 = new Sprite(52, 5, 5);
				// A slow homing-free shot at speed 5 toward the target point, with sprite2 and
				// sprite3 used for its smoke particles.
				launch(targetX - x, targetY - y, null);
				return;
			}
			
		case 76:
			{
				sprite = new Sprite(51, 9, 9);
				sprite2 = new Sprite(52, 5, 5);
				// A burst of 25 to 40 particles moving outward in random signed directions; frame
				// 0 particles use sprite and the rest use sprite2.
				int count = Rng.range(25, 40);
				for (int i = 0; i < count; i++)
				{
					Particle particle = new Particle(x + Rng.spread(6), y + Rng.spread(6));
					particle.life = Rng.range(20, 30);
					particle.vx = Rng.signedRange(1, 6);
					particle.vy = Rng.signedRange(1, 6);
					particle.frame = Rng.nextInt(3);
					particles.add(particle);
				}
				return;
			}
			
		case 77:
			frameDelay = 2;
			sprite = new Sprite(85, 34, 34);
			duration = 12;
			return;
			
		case 78:
			{
				speed = 8;
				sprite = new Sprite(192, 25, 25);
				sprite2 = new Sprite(51, 9, 9);
				sprite3 = new Sprite(52, 5, 5);
				launch(targetX - x, targetY - y, null);
				return;
			}
			
		case 79:
			// Uses a shared effect sprite, with variant as the fixed frame; odd variants rise 2 px
			// per tick instead of 3.
			sprite = Resources.effectSprite;
			vy = -3;
			if (variant % 2 == 1)
				vy = -2;
			duration = 18;
			rotationFrame = variant;
			return;
			
		case 80:
			sprite = new Sprite(11, 40, 50);
			duration = 4;
			frameDelay = 2;
			return;
			
		case 81:
			sprite = new Sprite(106, 28, 28);
			duration = 6;
			frameDelay = 2;
			return;
			
		case 82:
			sprite = new Sprite(198, 40, 40);
			sprite2 = new Sprite(85, 34, 34);
			duration = 6;
			frameDelay = 2;
			return;
			
		case 83:
			{
				// Wall-clock timed for 1000 ms; the three particles bounce between offsets 0 and
				// -30 relative to the target, as the clouds do.
				startTime = Game.nowMillis;
				sprite = new Sprite(179, 54, 25);
				sprite2 = new Sprite(121, 32, 32);
				lifetime = 1000;
				for (int i = 0; i < 3; i++)
				{
					Particle particle = new Particle();
					// Particle y is an offset from the target, not a stage position, because
					// render adds it to target.y.
					particle.y = -Rng.nextInt(30);
					particle.vy = Rng.signedRange(3, 8);
					particle.frame = 3 + Rng.nextInt(3);
					particles.add(particle);
				}
				return;
			}
			
		case 84:
			{
				sprite = new Sprite(199, 30, 16);
				duration = 10;
				for (int i = 0; i < 4; i++)
				{
					Particle particle = new Particle();
					particle.x = x + Rng.spread(10);
					particle.y = y + Rng.spread(5);
					// Even indices start at vx -2 and odd indices at +2, because (i % 2 << 2) adds
					// 4, and a random spread is added on top.
					particle.vx = -2 + (i % 2 << 2) + Rng.spread(2);
					particle.vy = -1 + Rng.spread(3);
					particle.frame = Rng.nextInt(2);
					particle.life = Rng.range(6, 10);
					particles.add(particle);
				}
				return;
			}
			
		case 85:
			// Same streak burst as type 30, but each streak also gets a kind below 10 that render
			// uses to choose a sprite, sprite2 or a line.
			colorSet = variant;
			originX = x * 1000;
			originY = y * 1000;
			duration = Rng.range(4, 6);
			speed = 5;
			minLength = 10;
			maxLength = 20;
			emitStreaks(speed, minLength, maxLength, 10);
			sprite = new Sprite(51, 9, 9);
			sprite2 = new Sprite(52, 5, 5);
			return;
			
		case 86:
			frameDelay = 2;
			duration = 6;
			sprite = new Sprite(84, 64, 40);
			return;
			
		case 87:
			sprite = new Sprite(80, 30, 15);
			frameDelay = 2;
			duration = Rng.range(6, 12);
			x *= 100;
			y *= 100;
			randomizeLaunch();
			return;
			
		case 88:
			{
				sprite = new Sprite(46, 70, 100);
				// Frame per tick: three ticks of frame 0, three of 1, seven of 2, three of 3 and
				// five of 4, so the effect lasts 21 ticks.
				int[] data = new int[21];
				data[3] = 1;
				data[4] = 1;
				data[5] = 1;
				data[6] = 2;
				data[7] = 2;
				data[8] = 2;
				data[9] = 2;
				data[10] = 2;
				data[11] = 2;
				data[12] = 2;
				data[13] = 3;
				data[14] = 3;
				data[15] = 3;
				data[16] = 4;
				data[17] = 4;
				data[18] = 4;
				data[19] = 4;
				data[20] = 4;
				frames = data;
				duration = frames.length;
				// Chains a type 17 effect whose variant, and so its hold time, is a random value
				// from 20 to 30.
				Effects.spawn((short)17, Rng.range(20, 30), x, y, direction, owner);
				return;
			}
			
		case 89:
			sprite = new Sprite(34, 62, 64);
			duration = 6;
			frameDelay = 2;
			return;
			
		case 90:
			if (variant == 1)
				sprite = new Sprite(195, 40, 27);
			else
				sprite = new Sprite(26, 40, 20);
			frameDelay = 2;
			duration = 4;
			return;
			
		case 91:
			{
				duration = 4;
				// Plays frames 4, 3, 2 and then 0 over four ticks, one frame per tick.
				int[] data = new int[4];
				data[0] = 4;
				data[1] = 3;
				data[2] = 2;
				frames = data;
				sprite = new Sprite(121, 32, 32);
				return;
			}
			
		case 92:
			duration = 2;
			frames = new int[]{4, 5};
			sprite = new Sprite(85, 34, 34);
			return;
			
		case 93:
			{
				// Skipped in low-detail mode; otherwise the variant picks the spark sprite from
				// three choices.
				if (Game.lowDetail)
				{
					destroy();
					return;
				}
				if (variant == 2)
					sprite = new Sprite(110, 5, 5);
				else if (variant == 1)
					sprite = new Sprite(52, 5, 5);
				else
					sprite = new Sprite(54, 5, 5);
				int count = Rng.range(4, 7);
				for (int i = 0; i < count; i++)
				{
					Particle particle = new Particle(x + Rng.spread(5), y + Rng.spread(5));
					particle.vx = Rng.signedRange(1, 5);
					particle.vy = -7 + Rng.range(1, 4);
					particle.life = Rng.range(10, 14);
					particle.frame = Rng.nextInt(sprite.frameCount);
					particles.add(particle);
				}
				return;
			}
			
		case 95:
			{
				int count = Rng.range(5, 8);
				for (int i = 0; i < count; i++)
				{
					// Star positions are offsets, 20 px to either side and up to 10 px down,
					// because renderAt adds them to the position it is given.
					Particle star = new Particle(Rng.spread(20), Rng.nextInt(10));
					// baseY is the start height that update returns the star to once it has risen
					// more than 60 px.
					star.baseY = star.y;
					star.vy = -Rng.range(2, 4);
					particles.add(star);
				}
				return;
			}
			
		case 96:
			{
				// Lifts the emitter 25 px and fires one beam from there at the target's
				// mid-height; without a target the effect is marked expired instead.
				if (target != null)
				{
					y -= 25;
					speed = 16;
					sprite = new Sprite(188, 9, 16);
					Projectile beam = new Projectile();
					// The vertical aim subtracts the target's altitude from the emitter height,
					// while the endpoint passed in is the target's mid-height.
					beam = launchBetween(target.x - x,
										   target.y - target.height / 2 - (y - target.altitude),
										   beam,
										   x,
										   y,
										   target.x,
										   target.y - target.height / 2);
					particles.add(beam);
					return;
				}
				expired = true;
				return;
			}
			
		case 97:
			{
				speed = 18;
				// Flies at speed 18 toward the target's feet; update spawns a type 35 effect on
				// the target when tick reaches duration.
				launch(target.x - x, target.y - y, null);
				sprite = new Sprite(10, 40, 47);
				sprite2 = new Sprite(183, 20, 54);
				return;
			}
			
		case 98:
			sprite = new Sprite(92, 64, 126, 1);
			sprite2 = new Sprite(99, 32, 32);
			duration = 16;
			return;
			
		case 99:
			sprite = new Sprite(201, 64, 50);
			sprite2 = new Sprite(202, 40, 92, 1);
			sprite3 = new Sprite(99, 32, 32);
			duration = 12;
			return;
		}
	}
	
	/**
	 * Draws the current tick's image for this type; types with no case here, such as 15, 33 and
	 * 44, have no visuals of their own, and type 95 is drawn only through renderAt.
	 */
	public final void render(Painter g)
	{
		switch (type)
		{
		case 0:
		case 1:
		case 3:
		case 4:
		case 5:
		case 8:
		case 10:
		case 12:
		case 18:
		case 24:
		case 28:
		case 34:
		case 36:
		case 41:
		case 42:
		case 53:
		case 55:
		case 57:
		case 61:
		case 71:
		case 77:
		case 80:
		case 81:
		case 86:
		case 89:
		case 90:
			// Shared looping animation: each frame is shown for frameDelay ticks and wraps at
			// frameCount; for example, frameDelay 2 with 3 frames at tick 5 shows frame 5 / 2 % 3
			// = 2.
			sprite.draw(tick / frameDelay % sprite.frameCount, x, y, direction, 3, g);
			return;
		
		case 2:
			// The flash shows frames 0 and 1 over the first four ticks, while sprite2 uses tick
			// directly as its frame.
			if (tick < 4)
				sprite.draw(tick / 2, x, y, 0, 3, g);
			sprite2.draw(tick, x, y, 0, 33, g);
			return;
		
		case 6:
			// Position is stored in hundredths of a pixel for this type, so it is divided by 100
			// here; sprite2 flickers by drawing a random frame each time.
			sprite.draw(tick / frameDelay % sprite.frameCount, x / 100, y / 100, direction, 3, g);
			if (sprite2 != null)
				sprite2.draw(Rng.nextInt(sprite2.frameCount), x / 100, y / 100, direction, 3, g);
			return;
		
		case 7:
			for (int i = 0; i < particles.size(); i++)
			{
				// Each beam carries its own position and the rotation frame chosen from its launch
				// angle.
				Projectile beam = (Projectile)particles.get(i);
				drawRotated(g, sprite, beam.frame, beam.x, beam.y);
			}
			return;
		
		case 9:
		case 45:
		case 52:
		case 58:
		case 65:
		case 68:
			sprite.draw(tick / frameDelay % sprite.frameCount, x, y, direction, 33, g);
			return;
		
		case 11:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle grassParticle = (Particle)particles.get(i);
				// Each grass particle uses its own age and sprite, so the second blade added at
				// tick 2 animates independently of the first.
				grassParticle.sprite.draw(grassParticle.age / frameDelay % grassParticle.sprite.frameCount, grassParticle.x, grassParticle.y, 0, 3, g);
			}
			return;
		
		case 13:
			if (sprite2 != null)
				for (int i = 0; i < particles.size(); i++)
				{
					Particle particle = (Particle)particles.get(i);
					sprite2.draw(particle.age % sprite2.frameCount, particle.x, particle.y, direction, 3, g);
				}
			// Trail particles keep drawing after impact, but the projectile itself is hidden once
			// tick passes duration.
			if (tick <= duration)
			{
				sprite.draw((tick / frameDelay + frameOffset) % sprite.frameCount, x, y, direction, 3, g);
				if (sprite3 != null)
					sprite3.draw(tick % sprite3.frameCount, x, y, direction, 3, g);
			}
			return;
		
		case 14:
			if (tick < 4)
				sprite.draw(tick / frameDelay, x, y, 0, 33, g);
			return;
		
		case 16:
		case 72:
			// variant is the fixed frame; movement comes only from update.
			sprite.draw(variant, x, y, direction, 3, g);
			return;
		
		case 17:
			// Opens to frame 2 and holds it; after duration it steps back one frame every 3 ticks.
			// For example, with duration 10, tick 12 shows 2 - 2/3 = 2 and tick 15 shows 1.
			int img = tick;
			if (tick >= duration)
				img = 2 - (tick - duration) / 3;
			else if (img > 2)
				img = 2;
			sprite.draw(img, x, y, 0, 3, g);
			return;
		
		case 19:
			// sprite runs for the first 6 ticks, while sprite2 starts at tick 2 with its frames
			// counted from that tick.
			if (tick < 6)
				sprite.draw(tick / frameDelay % sprite.frameCount, x, y, direction, 3, g);
			if (tick > 1)
				sprite2.draw((tick - 2) / frameDelay % sprite2.frameCount, x, y, direction, 3, g);
			return;
		
		case 20:
			// frameOffset is passed as the direction, not added to the frame.
			sprite.draw(tick / frameDelay % sprite.frameCount, x, y, frameOffset, 3, g);
			return;
		
		case 21:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite.draw(particle.frame, particle.x, particle.y, 0, 3, g);
			}
			// The splash sprite plays over the first 6 ticks only, while the particles are drawn
			// for as long as the effect lives.
			if (tick < 6)
				sprite2.draw(tick / frameDelay % sprite2.frameCount, x, y, direction, 3, g);
			return;
		
		case 22:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite2.draw(particle.age / frameDelay % sprite2.frameCount, particle.x, particle.y, direction, 3, g);
			}
			// Once disengaged, only the remaining trail particles are drawn, not the head.
			if (active)
				sprite.draw(tick / frameDelay % sprite.frameCount, x, y, direction, 3, g);
			return;
		
		case 23:
			// The muzzle flash at the origin lasts 6 ticks, and the projectile is hidden after it
			// arrives.
			if (tick < 6)
				sprite3.draw((tick / frameDelay + frameOffset) % sprite3.frameCount, originX, originY, direction, 3, g);
			if (tick <= duration)
				sprite.draw((tick / frameDelay + frameOffset) % sprite.frameCount, x, y, direction, 3, g);
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite2.draw(particle.age / frameDelay % sprite2.frameCount, particle.x, particle.y, direction, 3, g);
			}
			return;
		
		case 25:
			sprite.draw(tick / frameDelay % sprite.frameCount, x, y, direction, 3, g);
			if (variant == 1 || variant == 2 || variant == 3)
			{
				if (tick < 4)
					sprite2.draw(tick % sprite2.frameCount, originX, y, direction, 3, g);
				if (variant == 2)
				{
					for (int i = 0; i < particles.size(); i++)
					{
						Particle particle = (Particle)particles.get(i);
						sprite3.draw(particle.age % sprite3.frameCount, particle.x, particle.y, direction, 3, g);
					}
					return;
				}
			}
			return;
		
		case 26:
			// frames[tick] is drawn facing the given direction, and the previous entry is drawn
			// mirrored, so the frame that has just played lingers one tick on the other side.
			if (tick < frames.length)
				sprite.draw(frames[tick], x, y, direction, 33, g);
			if (tick > 0 && tick < frames.length + 1)
				sprite.draw(frames[tick - 1], x, y, (direction == 0) ? 2 : 0, 33, g);
			return;
		
		case 27:
			if (tick <= duration)
			{
				// Frames advance every 2 ticks and stop at variant; for example, variant 1 at tick
				// 6 shows frame 1.
				int index = tick / 2;
				if (index > variant)
					index = variant;
				sprite.draw(index, x, y, direction, 3, g);
			}
			if (variant == 2)
			{
				for (int i = 0; i < particles.size(); i++)
				{
					Particle particle = (Particle)particles.get(i);
					sprite2.draw(particle.age % sprite2.frameCount, particle.x, particle.y, direction, 3, g);
				}
				return;
			}
			return;
		
		case 29:
			// Launch frames play at the origin over the first four ticks, and the projectile body
			// is drawn from tick 2 until tick reaches duration.
			if (tick >= 0 && tick < 4)
				sprite.draw(tick / 2, originX, originY, direction, 3, g);
			if (tick < duration && tick > 1)
				sprite2.draw(0, x, y, direction, 3, g);
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite3.draw(particle.age % sprite3.frameCount, particle.x, particle.y, direction, 3, g);
			}
			return;
		
		case 30:
			for (int i = 0; i < particles.size(); i++)
			{
				LineParticle streak = (LineParticle)particles.get(i);
				if (streak != null)
				{
					int color = 0;
					// Streak i shares colors[i / 2] with its partner; for any index past the
					// table, color stays 0.
					if (i / 2 < colors.length)
						color = colors[i / 2];
					g.setColor(color);
					g.drawLine(streak.x1 / 1000, streak.y1 / 1000, streak.x2 / 1000, streak.y2 / 1000);
					if (streak.thick)
						g.drawLine(streak.x1 / 1000 + 1, streak.y1 / 1000, streak.x2 / 1000 + 1, streak.y2 / 1000);
				}
			}
			return;
		
		case 31:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				// Mode 1 is the single large column drawn with sprite, and mode 0 particles use
				// sprite2 starting at their own random frame.
				if (particle.mode == 1)
					sprite.drawBlended(particle.age / 2 % sprite.frameCount, particle.x, particle.y, 0, 33, g);
				else if (particle.mode == 0)
					sprite2.drawBlended((particle.frame + particle.age / 2) % sprite2.frameCount, particle.x, particle.y, 0, 3, g);
			}
			return;
		
		case 32:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				if (particle.mode == 1)
					sprite.drawBlended(sprite.frameCount - particle.age / 2 % sprite.frameCount, particle.x, particle.y, 0, 33, g);
				else if (particle.mode == 0)
					sprite2.drawBlended((particle.frame + particle.age / 2) % sprite2.frameCount, particle.x, particle.y, 0, 3, g);
			}
			return;
		
		case 35:
			sprite.draw(tick / frameDelay % sprite.frameCount, x, y, direction, 3, g);
			return;
		
		case 37:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite3.draw(particle.age % sprite3.frameCount, particle.x, particle.y, direction, 3, g);
			}
			// The launch frames play at the origin for 6 ticks, and the flying body's frame
			// advances every 2 ticks and is capped at 2.
			if (tick >= 0 && tick < 6)
				sprite.draw(tick / 2, originX, originY, direction, 3, g);
			if (tick < duration && tick > 1)
			{
				int index = tick / 2;
				if (index > 2)
					index = 2;
				sprite2.draw(index, x, y, direction, 3, g);
			}
			return;
		
		case 38:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite.draw(particle.age % sprite.frameCount, particle.x, particle.y, direction, 3, g);
			}
			return;
		
		case 39:
			int img2 = tick;
			// The first three ticks show frames 0 to 2, after which frames 2 and 3 flicker at
			// random.
			if (tick > 2)
				img2 = 2 + Rng.nextInt(2);
			sprite.draw(img2, x, y, direction, 3, g);
			return;
		
		case 40:
			// On even ticks the layers are drawn, and sprite3 is placed 14 px lower for every
			// tick, so it reaches further down each time.
			if (tick % 2 == 0)
				sprite2.draw(0, x, y + 12, direction, 3, g);
			sprite.draw(3, x, y, direction, 3, g);
			if (tick % 2 == 0)
				sprite3.draw(0, x, y + 12 + tick * 14, direction, 33, g);
			return;
		
		case 46:
			// sprite blinks through the first six ticks, drawn when tick % 3 is 0 or 1, and stays
			// on from tick 6; sprite2 shows frame 0 for ticks 2 to 4 and frame 1 for ticks 5 to 7.
			if (tick % 3 <= 1 || tick >= 6)
				sprite.draw(0, x, y, direction, 33, g);
			if (tick >= 2 && tick <= 7)
				sprite2.draw((tick - 2) / 3, x, y + 5, direction, 33, g);
			return;
		
		case 47:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite.draw(particle.age / frameDelay % sprite.frameCount, particle.x, particle.y, 0, 3, g);
			}
			return;
		
		case 48:
		case 50:
			if (tick < 10)
				sprite.draw(tick / 2, x, y, direction, 3, g);
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				// The frame value stored at setup decides which of the two debris sprites a
				// particle uses.
				if (particle.frame < 2)
					sprite2.draw(particle.age / 2 % sprite2.frameCount, particle.x, particle.y, 0, 3, g);
				else
					sprite3.draw(particle.age / 2 % sprite3.frameCount, particle.x, particle.y, 0, 3, g);
			}
			return;
		
		case 49:
			// Uses the rotation frame fixed in setup rather than an animation.
			drawRotated(g, sprite, rotationFrame, x, y);
			return;
		
		case 51:
			if (tick < duration)
			{
				sprite2.draw(tick % sprite2.frameCount, x, y, direction, 3, g);
				// sprite2 animates in order, while sprite draws a random frame each time for a
				// flicker.
				if (sprite != null)
					sprite.draw(Rng.nextInt(sprite.frameCount), x, y, direction, 3, g);
			}
			return;
		
		case 54:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				// Variant 1 draws every ring particle with frame 3 instead of animating it by age.
				if (variant == 1)
					sprite.draw(3, particle.x, particle.y, direction, 3, g);
				else
					sprite.draw(particle.age % sprite.frameCount, particle.x, particle.y, direction, 3, g);
			}
			// Delayed particles show sprite2, which only variant 1 sets, animating every 2 ticks
			// of their age.
			if (sprite2 != null)
				for (int i = 0; i < delayedParticles.size(); i++)
				{
					Particle particle = (Particle)delayedParticles.get(i);
					sprite2.draw(particle.age / 2 % sprite2.frameCount, particle.x, particle.y, direction, 33, g);
				}
			return;
		
		case 56:
			// For the first three ticks the grab is drawn at the target point with frames 0 to 2;
			// from tick 3 it is drawn at this actor's position with frame 5 - tick, so tick 3
			// shows frame 2.
			if (tick < 3)
				sprite.draw(tick, targetX, targetY, direction, 33, g);
			else
				sprite.draw(5 - tick, x, y, direction, 33, g);
			return;
		
		case 59:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite.draw(particle.frame, particle.x, particle.y, 0, 3, g);
			}
			return;
		
		case 60:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite.draw(particle.frame, particle.x, particle.y, 0, 3, g);
			}
			if (tick < 6)
				sprite2.draw(tick / frameDelay % sprite2.frameCount, x, y, direction, 3, g);
			return;
		
		case 62:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle rockParticle = (Particle)particles.get(i);
				int rockIndex = rockParticle.frame;
				// In the last three ticks every rock switches to the frame 3 higher than its own.
				if (tick > duration - 4)
					rockIndex += 3;
				sprite.draw(rockIndex, rockParticle.x, rockParticle.y, direction, 3, g);
			}
			return;
		
		case 63:
		case 66:
			// Shows frame 1 for two ticks and then frame 0; in the last three ticks it is 2 -
			// (duration - tick) / 2, so with duration 40, tick 37 gives 1 and tick 39 gives 2.
			int idx = 0;
			if (tick < 2)
				idx = 1;
			else if (tick > duration - 4)
				idx = 2 - (duration - tick) / 2;
			sprite.draw(idx, x, y, direction, 3, g);
			return;
		
		case 64:
			// The same frame is drawn twice with directions 0 and 2, giving a symmetric pair.
			sprite.draw(tick / frameDelay, x, y, 0, 3, g);
			sprite.draw(tick / frameDelay, x, y, 2, 3, g);
			return;
		
		case 69:
		case 70:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle cloudParticle = (Particle)particles.get(i);
				// Clouds are drawn on the target, and their stored y is only an offset that
				// bounces between 0 and -30.
				sprite.draw(cloudParticle.frame, target.x, target.y + cloudParticle.y, direction, 33, g);
			}
			return;
		
		case 73:
			// Draws a line between the two endpoints that update moves each tick.
			g.setColor(0);
			g.drawLine(x, y, targetX, targetY);
			return;
		
		case 74:
			g.setColor(-1);
			g.drawLine(x, y, targetX, targetY);
			return;
		
		case 75:
		case 78:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				if (particle.frame == 0)
					sprite2.draw(particle.age % sprite2.frameCount, particle.x, particle.y, 0, 3, g);
				else
					sprite3.draw(particle.age % sprite3.frameCount, particle.x, particle.y, 0, 3, g);
			}
			// The head alternates between frames 0 and 1 every 2 ticks, for ten ticks past
			// duration, matching update's extended lifetime.
			if (tick < duration + 10)
				sprite.draw(tick / 2 % 2, x, y, 0, 3, g);
			return;
		
		case 76:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				if (particle.frame == 0)
					sprite.draw(particle.age % sprite.frameCount, particle.x, particle.y, 0, 3, g);
				else
					sprite2.draw(particle.age % sprite2.frameCount, particle.x, particle.y, 0, 3, g);
			}
			return;
		
		case 79:
			// blinks during the first frames
			if (tick > 6 || tick % 2 == 0)
				sprite.draw(rotationFrame, x, y, 0, 3, g);
			return;
		
		case 82:
			// sprite2 starts three frames into its cycle, and sprite overlays only for the first
			// four ticks.
			sprite2.draw((tick / frameDelay + 3) % sprite2.frameCount, x, y, direction, 33, g);
			if (tick < 4)
				sprite.draw(tick / frameDelay % sprite.frameCount, x, y, direction, 33, g);
			return;
		
		case 83:
			// The hit flash and the bouncing particles are anchored to the target's live position.
			if (tick < 6)
				sprite2.draw(tick, target.x, target.y - target.height / 2, direction, 3, g);
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite.draw(particle.frame, target.x, target.y + particle.y, direction, 33, g);
			}
			return;
		
		case 84:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				// The particle's mode is passed as the draw direction.
				sprite.draw(particle.frame, particle.x, particle.y, particle.mode, 3, g);
			}
			return;
		
		case 85:
			for (int i = 0; i < particles.size(); i++)
			{
				LineParticle streak = (LineParticle)particles.get(i);
				if (streak != null)
				{
					// Kinds 0 to 3 draw sprite at the streak's start point, kinds 4 to 7 draw
					// sprite2, and any higher kind is drawn as a coloured line like type 30.
					if (streak.kind < 4)
					{
						sprite.draw(streak.frame % sprite.frameCount, streak.x1 / 1000, streak.y1 / 1000, 0, 3, g);
						continue;
					}
					if (streak.kind < 8)
					{
						sprite2.draw(streak.frame % sprite2.frameCount, streak.x1 / 1000, streak.y1 / 1000, 0, 3, g);
						continue;
					}
					int color = 0;
					if (i / 2 < colors.length)
						color = colors[i / 2];
					g.setColor(color);
					g.drawLine(streak.x1 / 1000, streak.y1 / 1000, streak.x2 / 1000, streak.y2 / 1000);
					if (streak.thick)
						g.drawLine(streak.x1 / 1000 + 1, streak.y1 / 1000, streak.x2 / 1000 + 1, streak.y2 / 1000);
				}
			}
			return;
		
		case 87:
			// A fixed frame chosen by variant, at variant * 3 + 2, with the position divided down
			// from hundredths.
			sprite.draw(variant * 3 + 2, x / 100, y / 100, direction, 3, g);
			return;
		
		case 88:
			if (tick < frames.length)
				g.drawRegion(sprite.image, frames[tick] * sprite.frameWidth, 0, sprite.frameWidth, sprite.frameHeight, 0, x, y, 33);
			return;
		
		case 91:
		case 92:
			// frames[tick] is drawn only while tick is inside the table.
			if (tick < frames.length)
				sprite.draw(frames[tick], x, y, direction, 3, g);
			return;
		
		case 93:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite.draw(particle.frame, particle.x, particle.y, 0, 3, g);
			}
			return;
		
		case 96:
			for (int i = 0; i < particles.size(); i++)
			{
				Projectile waterBeam = (Projectile)particles.get(i);
				// Each beam cycles through three frames, one every 3 ticks.
				sprite.draw(tick / 3 % 3, waterBeam.x, waterBeam.y, 0, 3, g);
			}
			return;
		
		case 97:
			// sprite and sprite2 alternate every tick, producing a flashing image.
			if (tick % 2 == 1)
				sprite2.draw(0, x, y, direction, 33, g);
			else
				sprite.draw(0, x, y, direction, 33, g);
			return;
		
		case 98:
			// The blended flash covers the first 12 ticks, advancing a frame every 3 ticks, and
			// particle frames wrap at 5 by age.
			if (tick < 12)
				sprite.drawBlended(tick / 3, x, y, 0, 33, g);
			for (int i = 0; i < particles.size(); i++)
			{
				Particle detonationParticle = (Particle)particles.get(i);
				sprite2.draw(detonationParticle.age % 5, detonationParticle.x, detonationParticle.y, 0, 3, g);
			}
			return;
		
		case 99:
			if (tick < 8)
			{
				sprite2.drawBlended(tick / 2, x, y, 0, 33, g);
				sprite.draw(tick / 2, x, y, 0, 33, g);
			}
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				sprite3.draw(particle.age % 5, particle.x, particle.y, 0, 3, g);
			}
			return;
		}
	}
	
	/**
	 * Draws only type 95, whose stars are stored as offsets and placed relative to the x and y
	 * passed in rather than the actor's own position.
	 */
	public final void renderAt(Painter g, int x, int y)
	{
		switch (type)
		{
		case 95:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle star = (Particle)particles.get(i);
				g.setColor(0xffe50808);
				// The star's mode is used as the rectangle height.
				g.fillRect(star.x + x, star.y + y, 1, star.mode);
			}
			return;
		}
	}
	
	/**
	 * Advances one tick for this type: moves the actor and its particles, fires timed strikes and
	 * chained effects, and destroys the actor when the type's end condition holds.
	 */
	public final void update()
	{
		// Incrementing first means checks against duration see tick 1 on the first call; destroy
		// sets tick to -1.
		tick++;
		switch (type)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 8:
		case 9:
		case 10:
		case 12:
		case 19:
		case 20:
		case 26:
		case 34:
		case 42:
		case 45:
		case 46:
		case 52:
		case 53:
		case 57:
		case 58:
		case 61:
		case 63:
		case 64:
		case 65:
		case 66:
		case 68:
		case 71:
		case 77:
		case 80:
		case 81:
		case 82:
		case 86:
		case 89:
		case 90:
		case 91:
		case 92:
			// Plain timed effects end once tick reaches duration; render alone handles their
			// animation.
			if (tick >= duration)
				destroy();
		
			return;
		
		case 6:
		case 87:
			x += vx;
			y += vy;
			// Gravity of 100 hundredths, or 1 px per tick per tick; a launch vy of -800 rises 8
			// px, then 7, and so on, peaking after 8 ticks.
			vy += 100;
			if (tick >= duration)
				destroy();
			return;
		
		case 7:
			// Steps each beam, and a beam that has finished its own duration spawns a type 1 hit
			// at its end point and is removed; i-- keeps the loop from skipping the next entry.
			for (int i = 0; i < particles.size(); i++)
			{
				Projectile beam = (Projectile)particles.get(i);
				beam.step();
				if (beam.tick >= beam.duration)
				{
					particles.remove(beam);
					i--;
					Effects.spawn((short)1, 0, beam.endX, beam.endY, direction, owner);
				}
			}
			// Fires four beams three ticks apart, each aimed 140 px ahead of the anchor's facing
			// at the same height, clamped, with its rotation frame taken from the angle.
			if (tick == 10 || tick == 13 || tick == 16 || tick == 19)
			{
				targetX = x + ((anchor.facing == 0) ? -140 : 140);
				targetY = y;
				clampTarget();
				int dx = targetX - x;
				int dy = targetY - y;
				int angle = Rng.angleTo(dx, dy);
				Projectile newBeam = new Projectile();
				newBeam = launch(dx, dy, newBeam);
				newBeam.frame = frameForAngle(angle);
				particles.add(newBeam);
				Effects.spawn((short)3, 0, x, y, direction, owner);
			}
			// Ends only after duration and once every beam has landed.
			if (tick >= duration && particles.size() == 0)
				destroy();
			return;
		
		case 11:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle grassParticle = (Particle)particles.get(i);
				// Each grass particle ages, and the particle whose age reaches its life of 6 is
				// dropped.
				grassParticle.age++;
				if (grassParticle.age >= grassParticle.life)
				{
					particles.remove(grassParticle);
					i--;
				}
			}
			// At tick 2 a second blade is added using the next sprite number after the one chosen
			// in setup.
			if (tick == 2)
			{
				Particle newParticle = new Particle();
				newParticle.x = x;
				newParticle.y = y;
				newParticle.life = 6;
				newParticle.sprite = new Sprite(variant + 1, 55, 55);
				particles.add(newParticle);
			}
			if (tick >= duration && particles.size() == 0)
				destroy();
			return;
		
		case 13:
			// On the arrival tick the target is struck and type 25 and type 93 effects are
			// spawned; the actor then waits until its trail particles are gone.
			if (tick == duration)
			{
				strike(1, target);
				Effects.spawn((short)25, 0, targetX, targetY, direction, owner);
			}
			if (tick >= duration)
			{
				if (tick == duration)
					Effects.spawn((short)93, 0, x, y, direction, owner);
				if (particles.size() == 0)
					destroy();
			}
			else
			{
				// Variants 1 and 2 leave a trail particle at each position before moving.
				if (variant == 1 || variant == 2)
				{
					Particle trailParticle = new Particle(x, y);
					particles.add(trailParticle);
				}
				x += vx;
				y += vy;
			}
			// Trail particles last three ticks.
			for (int i = 0; i < particles.size(); i++)
			{
				Particle trailParticle = (Particle)particles.get(i);
				trailParticle.age++;
				if (trailParticle.age >= 3)
				{
					particles.remove(trailParticle);
					i--;
				}
			}
			return;
		
		case 14:
		case 18:
			// Moves by the fixed vy from setup, -2 px or 4 px per tick depending on the type.
			y += vy;
			if (tick >= duration)
				destroy();
			return;
		
		case 15:
			if (tick == 5)
			{
				// Three effects appear at ticks 5, 10 and 15, at 20, 30 and 20 px ahead of the
				// facing.
				int offset = 20;
				if (direction == 0)
					offset = -20;
				Effects.spawn((short)16, 1, x + offset, owner.y - anchor.height / 2 - 10 + 5, direction, owner);
			}
			if (tick == 10)
			{
				int offset = 30;
				if (direction == 0)
					offset = -30;
				Effects.spawn((short)16, 2, x + offset, anchor.y - anchor.height / 2 + 5, direction, owner);
			}
			if (tick == 15)
			{
				int offset = 20;
				if (direction == 0)
					offset = -20;
				Effects.spawn((short)16, 1, x + offset, anchor.y - anchor.height / 2 - 10 + 5, direction, owner);
			}
			if (tick >= duration)
				destroy();
			return;
		
		case 16:
		case 72:
			x += vx;
			// Slides by the vx that setup chose from direction.
			if (tick >= duration)
				destroy();
			return;
		
		case 17:
			// Lives 6 ticks past duration so that render can play the three closing frames, one
			// every 3 ticks.
			if (tick >= duration + 6)
				destroy();
			return;
		
		case 21:
		case 59:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.step();
				particle.vy++;
			}
			if (tick >= duration)
				destroy();
			return;
		
		case 22:
			// While active: adds three trail particles every other tick, moves by the launch
			// velocity for the first 5 ticks, stops, and from tick 10 homes in on the target.
			if (active)
			{
				if (tick % 2 == 0)
					for (int i = 0; i < 3; i++)
					{
						Particle particle = new Particle(x + Rng.spread(4), y + Rng.spread(4));
						particle.age = Rng.nextInt(3);
						particles.add(particle);
					}
				if (tick <= 5)
				{
					x += vx;
					y += vy;
				}
				if (tick == 5)
				{
					vx = 0;
					vy = 0;
				}
				// At tick 10 the effect is reconfigured for homing: duration becomes 60, heading
				// points left for direction 0 or right for direction 2, and the heading velocity
				// comes from headingSpeed times the cosine and sine of the heading, shifted right
				// by 10.
				if (tick == 10)
				{
					duration = 60;
					speed = 10000;
					frameDelay = 2;
					heading = 0;
					switch (direction)
					{
					case 0:
						heading = 180;
						break;
					case 2:
						heading = 0;
						break;
					}
					headingSpeed = 4096;
					vx = 0;
					vy = 0;
					homingTurn = 0;
					headingVx = headingSpeed * Rng.cos(heading) >> 10;
					headingVy = headingSpeed * Rng.sin(heading) >> 10;
				}
				if (tick >= 10)
					homeIn(target, 0);
			}
			else if (particles.size() == 0)
			{
				// Ends only after disengage has cleared active and the trail has faded, leaving a
				// type 91 effect where it stopped.
				destroy();
				Effects.spawn((short)91, 0, x, y, direction, owner);
			}
			// Trail particles sink 2 px per tick and disappear at age 6.
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.y += 2;
				particle.age++;
				if (particle.age >= 6)
				{
					particles.remove(particle);
					i--;
				}
			}
			return;
		
		case 23:
			// While flying, three trail particles are added each tick before the move; the type 1
			// hit appears at the target point on the arrival tick.
			if (tick <= duration)
			{
				for (int i = 0; i < 3; i++)
				{
					Particle particle = new Particle(x + Rng.spread(4), y + Rng.spread(4));
					particle.age = Rng.nextInt(3);
					particles.add(particle);
				}
				x += vx;
				y += vy;
			}
			if (tick == duration)
				Effects.spawn((short)1, 0, targetX, targetY, direction, owner);
			// The actor stays until its trail is gone, even after arrival; these particles last
			// four ticks.
			if (tick >= duration && particles.size() == 0)
				destroy();
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.y += 2;
				particle.age++;
				if (particle.age >= 4)
				{
					particles.remove(particle);
					i--;
				}
			}
			return;
		
		case 24:
			// Keeps following the target so the effect stays on it: mid-height for variant 0, 8 px
			// above the head for variant 1.
			if (target != null)
			{
				x = target.x;
				if (variant == 0)
					y = target.y - target.height / 2;
				else if (variant == 1)
					y = target.y - target.height - 8;
			}
			if (tick >= duration)
				destroy();
			return;
		
		case 25:
			// Particles age first, and the actor ends only when duration has passed and none
			// remain; before then, variants 2 and 3 add a scattered particle every even tick.
			for (int i = 0; i < particles.size(); i++)
			{
				Particle trailParticle = (Particle)particles.get(i);
				trailParticle.age++;
				if (trailParticle.age >= 3)
				{
					particles.remove(trailParticle);
					i--;
				}
			}
			if (tick >= duration)
			{
				if (particles.size() == 0)
					destroy();
			}
			else if ((variant == 2 || variant == 3) && tick % 2 == 0)
			{
				Particle trailParticle = new Particle(x + Rng.spread(15), y + Rng.spread(20));
				particles.add(trailParticle);
			}
			return;
		
		case 27:
			// On arrival the target is struck; the chained type 19 variant is 0 when tick / 3 is 0
			// and 1 otherwise.
			if (tick == duration)
			{
				strike(1, target);
				if (target != null)
				{
					Effects.spawn((short)19, (tick / 3 == 0) ? 0 : 1, target.x, target.y - target.height / 2, direction, owner);
					Effects.spawn((short)93, 0, target.x, target.y - target.height / 2, direction, owner);
				}
			}
			if (tick >= duration)
			{
				if (particles.size() == 0)
					destroy();
			}
			else
			{
				// Variant 2 leaves two trail particles, 16 px above and below the path.
				if (variant == 2)
				{
					Particle trailParticle = new Particle(x, y - 16);
					particles.add(trailParticle);
					trailParticle = new Particle(x, y + 16);
					particles.add(trailParticle);
				}
				x += vx;
				y += vy;
			}
			for (int i = 0; i < particles.size(); i++)
			{
				Particle trailParticle = (Particle)particles.get(i);
				trailParticle.age++;
				if (trailParticle.age >= 3)
				{
					particles.remove(trailParticle);
					i--;
				}
			}
			return;
		
		case 28:
			// Rises 3 px per tick, but while the target is present and not in state 4 it is
			// snapped to the target's mid-height each tick, so the rise is only seen without one.
			y += vy;
			if (tick >= duration)
				destroy();
			// Extra type 50 effects appear at ticks 3, 9 and 15 with a random sideways offset.
			if (tick % 6 == 3 && tick < 16)
				Effects.spawn((short)50, 0, x + Rng.spread(20), y, direction, owner);
			if (target == null || target.state == 4)
				return;
			x = target.x;
			y = target.y - target.height / 2;
			return;
		
		case 29:
			// On the arrival tick the target is struck and type 25 is spawned; from tick 1 until
			// arrival a trail particle is dropped each tick before moving.
			if (tick == duration)
			{
				strike(1, target);
				Effects.spawn((short)25, 0, targetX, targetY, direction, owner);
			}
			if (tick >= duration)
			{
				if (particles.size() == 0)
					destroy();
			}
			else if (tick > 0)
			{
				Particle trailParticle = new Particle(x, y);
				particles.add(trailParticle);
				x += vx;
				y += vy;
			}
			// At tick 1 the shot re-aims at the target's mid-height at speed 14, and duration
			// grows by 2 so the shot gets two extra ticks.
			if (tick == 1)
			{
				if (target != null)
					targetY = target.y - target.height / 2;
				int dx = targetX - x;
				int dy = targetY - y;
				speed = 14;
				launch(dx, dy, null);
				duration += 2;
			}
			for (int i = 0; i < particles.size(); i++)
			{
				Particle trailParticle = (Particle)particles.get(i);
				trailParticle.age++;
				if (trailParticle.age >= 4)
				{
					particles.remove(trailParticle);
					i--;
				}
			}
			return;
		
		case 30:
			// All streaks advance each tick and are removed together when the burst's duration is
			// reached.
			for (int i = 0; i < particles.size(); i++)
			{
				LineParticle streak = (LineParticle)particles.get(i);
				streak.step();
				if (tick >= duration)
				{
					particles.remove(streak);
					i--;
				}
			}
			if (tick >= duration)
			{
				// After a burst, the effect ends if activeTime milliseconds have passed since
				// spawnTime; otherwise tick resets to 0 and a fresh burst with a new 4 to 6 tick
				// duration begins.
				if (Game.nowMillis - spawnTime >= activeTime)
				{
					particles.clear();
					destroy();
				}
				else
				{
					duration = Rng.range(4, 6);
					tick = 0;
					emitStreaks(speed, minLength, maxLength, 0);
				}
			}
			return;
		
		case 31:
			// Rises by vy; at tick 6 the column particle appears, and from tick 8 vy becomes -25,
			// so the column speeds upward.
			y += vy;
			if (tick == 6)
			{
				Particle newParticle = new Particle(x, y);
				newParticle.vy = 0;
				newParticle.mode = 1;
				newParticle.frame = 0;
				newParticle.life = 10;
				particles.add(newParticle);
			}
			if (tick == 8)
				vy = -25;
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.step();
				// Mode 1 particles take the actor's vy every tick so they stay with the column.
				if (particle.mode == 1)
					particle.vy = vy;
				if (particle.age >= particle.life)
				{
					particles.remove(particle);
					i--;
				}
			}
			// Four more mode 0 particles are added on ticks 2, 5 and 8.
			if (tick < 10 && tick % 3 == 2)
				for (int i = 0; i < 4; i++)
				{
					Particle particle = new Particle(x + Rng.spread(20), y - Rng.nextInt(30) + 10);
					particle.vy = -2 - Rng.nextInt(4);
					particle.mode = 0;
					particle.frame = Rng.nextInt(sprite2.frameCount);
					particle.life = Rng.range(12, 20);
					particles.add(particle);
				}
			if (tick >= duration && particles.size() == 0)
				destroy();
			return;
		
		case 32:
			// After tick 5, the falling column is fixed to the target's position.
			if (target != null && tick > 5)
			{
				x = target.x;
				y = target.y;
			}
			// New falling particles are spawned 42 to 72 px above the point on the first three
			// ticks and every third tick after that until duration.
			if (tick < duration && (tick % 3 == 2 || tick < 3))
				for (int i = 0; i < 4; i++)
				{
					Particle particle = new Particle(x + Rng.spread(20), y + Rng.nextInt(30) - 72);
					particle.vy = 2 + Rng.nextInt(4);
					particle.mode = 0;
					particle.frame = Rng.nextInt(sprite2.frameCount);
					particle.life = Rng.range(12, 20);
					particles.add(particle);
				}
			// The fall stops at tick 5, after which the column stays in place.
			if (tick == 5)
				vy = 0;
			y += vy;
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.step();
				if (particle.mode == 1)
					particle.vy = vy;
				if (particle.age >= particle.life)
				{
					particles.remove(particle);
					i--;
				}
			}
			if (tick >= duration && particles.size() == 0)
				destroy();
			return;
		
		case 33:
			// Every 5 ticks a type 25 effect appears 28 px on the facing side of the owner, placed
			// relative to its altitude and height.
			if (tick % 5 == 0)
			{
				int offset = 28;
				if (direction == 0)
					offset = -28;
				// (height / 3 << 1) is two thirds of the height. Example: height 60 gives 40, so
				// the effect sits at y - altitude - 30.
				Effects.spawn((short)25, 2, owner.x + offset, owner.y - owner.altitude - (owner.height / 3 << 1) + 10, direction, owner);
			}
			if (tick >= duration)
				destroy();
			return;
		
		case 35:
			if (tick >= duration && particles.size() == 0)
				destroy();
			return;
		
		case 36:
			// Moves by vx and vy while tick is within duration and is destroyed one tick later.
			if (tick <= duration)
			{
				x += vx;
				y += vy;
			}
			if (tick > duration)
				destroy();
			return;
		
		case 37:
			// On arrival the target is struck, variant 1 spawns type 25 and other variants spawn
			// type 8, and type 93 variant 2 sparks follow at the target point.
			if (tick == duration)
			{
				strike(1, target);
				if (variant == 1)
					Effects.spawn((short)25, 0, targetX, targetY, direction, owner);
				else
					Effects.spawn((short)8, 0, targetX, targetY, direction, owner);
				Effects.spawn((short)93, 2, targetX, targetY, direction, owner);
			}
			if (tick >= duration)
			{
				if (particles.size() == 0)
					destroy();
			}
			else if (tick > 0)
			{
				if (variant == 1)
				{
					Particle trailParticle = new Particle(x, y);
					particles.add(trailParticle);
				}
				x += vx;
				y += vy;
			}
			// Re-aims at tick 1 exactly as type 29 does, extending duration by 2.
			if (tick == 1)
			{
				if (target != null)
					targetY = target.y - target.height / 2;
				int dx = targetX - x;
				int dy = targetY - y;
				speed = 14;
				launch(dx, dy, null);
				duration += 2;
			}
			for (int i = 0; i < particles.size(); i++)
			{
				Particle trailParticle = (Particle)particles.get(i);
				trailParticle.age++;
				if (trailParticle.age >= 4)
				{
					particles.remove(trailParticle);
					i--;
				}
			}
			return;
		
		case 38:
			// Scatters a new particle every even tick before duration; each lives 6 ticks, and the
			// actor ends once duration has passed and all particles are gone.
			if (tick < duration && tick % 2 == 0)
			{
				Particle boomParticle = new Particle();
				boomParticle.x = x + Rng.spread(20);
				boomParticle.y = y + Rng.spread(20);
				particles.add(boomParticle);
			}
			if (tick > duration && particles.size() == 0)
				destroy();
			for (int i = 0; i < particles.size(); i++)
			{
				Particle boomParticle = (Particle)particles.get(i);
				boomParticle.age++;
				if (boomParticle.age >= 6)
				{
					particles.remove(boomParticle);
					i--;
				}
			}
			return;
		
		case 39:
		case 40:
			// Both types sit 20 px above the target's head; type 40 also spawns a type 38 effect
			// on the target at tick 4.
			if (target != null)
			{
				x = target.x;
				y = target.y - target.height - 20;
				if (type == 40 && tick == 4)
					Effects.spawn((short)38, 0, target.x, target.y - target.height / 2, direction, owner);
			}
			if (tick > duration)
			{
				destroy();
				// When variant 1 of type 39 ends, it hands over to a targeted type 40 on the same
				// Fighter, which completes the chain that type 41 started.
				if (type == 39 && variant == 1)
					Effects.spawnTargeted((short)40, 0, target.x, target.y - target.height - 20, target.id, target.side, (byte)0, owner);
			}
			return;
		
		case 41:
			// At tick 1, variant 1 moves above the target and starts the targeted type 39 variant
			// 1 chain.
			if (variant == 1 && tick == 1 && target != null)
			{
				x = target.x;
				y = target.y - target.height - 20;
				Effects.spawnTargeted((short)39, 1, target.x, target.y - target.height - 20, target.id, target.side, (byte)0, owner);
			}
			if (tick > duration)
				destroy();
			return;
		
		case 44:
			// Every 4 ticks a type 35 effect appears 25 px on the facing side of the anchor,
			// placed like type 33's effects.
			if (tick % 4 == 0)
			{
				int offset = 25;
				if (direction == 0)
					offset = -25;
				Effects.spawn((short)35, 0, anchor.x + offset, anchor.y - anchor.altitude - (anchor.height / 3 << 1) + 10, direction, owner);
			}
			if (tick >= duration)
				destroy();
			return;
		
		case 47:
			// Has no timer: the actor ends as soon as every particle has reached its life.
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.step();
				if (particle.age >= particle.life)
				{
					particles.remove(particle);
					i--;
				}
			}
			if (particles.size() == 0)
				destroy();
			return;
		
		case 48:
		case 50:
			// Debris moves and gains 1 px per tick of downward speed, and the effect ends at
			// duration whatever the particles are doing.
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.step();
				particle.vy++;
			}
			if (tick >= duration)
				destroy();
			return;
		
		case 49:
			x += vx;
			y += vy;
			// On arrival a type 50 effect is spawned at the target's mid-height and the target is
			// struck with 2 before the actor is removed.
			if (tick >= duration)
			{
				Effects.spawn((short)50, 0, target.x, target.y - target.height / 2, direction, owner);
				strike(2, target);
				destroy();
			}
			return;
		
		case 51:
			if (tick >= duration)
				destroy();
			return;
	
		case 54:
			if (tick >= duration)
				destroy();
			// rings of particles spreading out from the centre
			if (tick == 1)
			{
				// First ring: 8 points every 45 degrees; the multipliers 45 and 40 set its
				// horizontal and vertical spread.
				int angle = 0;
				for (int i = 0; i < 8; i++)
				{
					Particle particle = new Particle(x + Rng.cos(angle) * 45 / 1000, y + Rng.sin(angle) * 40 / 1000);
					particles.add(particle);
					angle += 45;
				}
			}
			if (tick == 3)
			{
				// Second ring: 12 points every 30 degrees with wider multipliers.
				int angle = 0;
				for (int i = 0; i < 12; i++)
				{
					Particle particle = new Particle(x + Rng.cos(angle) * 65 / 1000, y + Rng.sin(angle) * 58 / 1000);
					particles.add(particle);
					angle += 30;
				}
			}
			if (tick == 6)
			{
				int angle = 0;
				for (int i = 0; i < 20; i++)
				{
					Particle particle = new Particle(x + Rng.cos(angle) * 85 / 1000, y + Rng.sin(angle) * 75 / 1000);
					particles.add(particle);
					// For variant 1, an outer-ring point on tile 0 or 2 is also queued in
					// delayedParticles for a follow-up effect.
					int tile = Game.level.tileAt(particle.x, particle.y);
					if (variant == 1 && (tile == 0 || tile == 2))
						delayedParticles.add(particle);
					angle += 18;
				}
			}
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.age++;
				if (particle.age >= 3)
				{
					particles.remove(particle);
					i--;
				}
			}
			// Counts expiries in this tick so that only every second delayed particle spawns a
			// type 63 effect.
			int expiredCount = 0;
			for (int i = 0; i < delayedParticles.size(); i++)
			{
				Particle particle = (Particle)delayedParticles.get(i);
				particle.age++;
				// Because each delayed particle also ages in the loop above, it gains 2 on the
				// tick it is made: made at tick 6 with age 2, it is dropped from particles at age
				// 3 on tick 7 and reaches 8 on tick 11.
				if (particle.age >= 8)
				{
					if (expiredCount % 2 == 0)
						Effects.spawn((short)63, 0, particle.x, particle.y, direction, owner);
					expiredCount++;
					delayedParticles.remove(particle);
					i--;
				}
			}
			return;
		
		case 55:
			if (target != null)
			{
				x = target.x;
				y = target.y;
			}
			if (tick >= duration)
				destroy();
			return;
		
		case 56:
			// At tick 3 a target not in state 4 is moved here and its rest position is set to the
			// same point.
			if (tick == 3 && target != null && target.state != 4)
			{
				target.x = x;
				target.y = y;
				target.restX = x;
				target.restY = y;
			}
			// The end releases the hold set in setup.
			if (tick >= duration)
			{
				if (target != null)
					target.held = false;
				destroy();
			}
			return;
		
		case 60:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.step();
			}
			if (tick >= duration)
				destroy();
			return;
		
		case 62:
			// A rock is dropped on each odd tick up to duration - 20: frame 0 on tick 1, frame 2
			// on the last one and frame 1 in between; for duration 31, that is ticks 1, 3 and so
			// on up to 11.
			if (tick <= duration - 20 && tick % 2 == 1)
			{
				Particle rockParticle = new Particle(x, y);
				if (tick == 1)
					rockParticle.frame = 0;
				else if (tick == duration - 20)
					rockParticle.frame = 2;
				else
					rockParticle.frame = 1;
				particles.add(rockParticle);
			}
			// The emitter moves 10 px per tick and ends at duration, so the later rocks are
			// dropped along its path.
			x += vx;
			if (tick >= duration)
				destroy();
			return;
		
		case 69:
		case 83:
			// These types are timed with Game.nowMillis against lifetime (3000 for type 69, 1000 for
			// type 83), not with ticks.
			if (Game.nowMillis - startTime >= lifetime)
				destroy();
			for (int i = 0; i < particles.size(); i++)
			{
				Particle cloudParticle = (Particle)particles.get(i);
				// A cloud reverses when moving down past offset 0 or up past -30, so it bobs
				// within that 30 px band.
				if ((cloudParticle.vy > 0 && cloudParticle.y >= 0) || (cloudParticle.vy < 0 && cloudParticle.y <= -30))
					cloudParticle.vy = -cloudParticle.vy;
				cloudParticle.y += cloudParticle.vy;
			}
			return;
		
		case 70:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle cloudParticle = (Particle)particles.get(i);
				if ((cloudParticle.vy > 0 && cloudParticle.y >= 0) || (cloudParticle.vy < 0 && cloudParticle.y <= -30))
					cloudParticle.vy = -cloudParticle.vy;
				cloudParticle.y += cloudParticle.vy;
			}
			// At tick 30 the target is moved to the point that spawnClouds recorded before moving
			// this actor onto the target.
			if (tick == 30)
			{
				target.x = targetX;
				target.y = targetY;
			}
			if (tick >= duration)
				destroy();
			return;
		
		case 73:
		case 74:
			// Each variant moves one end of the line along x and the other along y by speed per
			// tick, in the directions set for that variant; any other variant leaves the line
			// still.
			if (variant == 3)
			{
				x += speed;
				targetY += speed;
			}
			else if (variant == 0)
			{
				targetX -= speed;
				y += speed;
			}
			else if (variant == 1)
			{
				x -= speed;
				targetY -= speed;
			}
			else if (variant == 2)
			{
				targetX += speed;
				y -= speed;
			}
			if (tick >= duration)
				destroy();
			return;
		
		case 75:
		case 78:
			// Sits still for the first 10 ticks and then moves; one smoke particle is added every
			// tick, since the inner loop runs once, until duration + 10.
			if (tick > 10)
			{
				x += vx;
				y += vy;
			}
			if (tick < duration + 10)
				for (int i = 0; i <= 0; i++)
				{
					Particle smokeParticle = new Particle(x + Rng.spread(4), y + Rng.spread(4));
					smokeParticle.frame = Rng.nextInt(3);
					smokeParticle.vy = -1 + Rng.nextInt(3);
					smokeParticle.vx = Rng.spread(2);
					smokeParticle.life = 8 + Rng.nextInt(4);
					particles.add(smokeParticle);
				}
			for (int i = 0; i < particles.size(); i++)
			{
				Particle smokeParticle = (Particle)particles.get(i);
				smokeParticle.step();
				smokeParticle.vy++;
				if (smokeParticle.age >= smokeParticle.life)
				{
					particles.remove(smokeParticle);
					i--;
				}
			}
			// Ends only after duration + 10 and once the smoke has cleared.
			if (tick >= duration + 10 && particles.size() == 0)
				destroy();
			return;
		
		case 76:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.step();
				if (particle.age >= particle.life)
				{
					particles.remove(particle);
					i--;
				}
			}
			// Like type 47, it ends when all particles have expired.
			if (particles.size() == 0)
				destroy();
			return;
		
		case 79:
			y += vy;
			if (tick >= duration)
				destroy();
			return;
		
		case 84:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.step();
				// Past its life a particle switches to frame 2 at life + 2 and frame 3 at life +
				// 4, and is removed at life + 6.
				if (particle.age > particle.life)
				{
					if (particle.age - particle.life == 2)
						particle.frame = 2;
					if (particle.age - particle.life == 4)
						particle.frame = 3;
					if (particle.age - particle.life == 6)
					{
						particles.remove(particle);
						i--;
					}
				}
			}
			if (particles.size() == 0 && tick >= duration)
				destroy();
			return;
		
		case 85:
			// The same burst cycle as type 30, with kinds passed to emitStreaks so render can mix
			// sprites with lines.
			for (int i = 0; i < particles.size(); i++)
			{
				LineParticle streak = (LineParticle)particles.get(i);
				streak.step();
				if (tick >= duration)
				{
					particles.remove(streak);
					i--;
				}
			}
			if (tick >= duration)
			{
				if (Game.nowMillis - spawnTime >= activeTime)
				{
					particles.clear();
					destroy();
				}
				else
				{
					duration = Rng.range(4, 6);
					tick = 0;
					emitStreaks(speed, minLength, maxLength, 10);
				}
			}
			return;
		
		case 88:
			y += vy;
			// vy becomes 3 once the frame table first reaches frame 4, at tick 16; testing vy
			// first stops the table being read after that, including at tick 21, which is past its
			// end.
			if (vy == 0 && frames[tick] == 4)
				vy = 3;
			if (tick >= duration)
				destroy();
			return;
		
		case 93:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle particle = (Particle)particles.get(i);
				particle.step();
				particle.vy++;
				if (particle.age >= particle.life)
				{
					particles.remove(particle);
					i--;
				}
			}
			// Requires tick > 0 so that a burst which starts with no particles still ends rather
			// than lingering.
			if (tick > 0 && particles.size() == 0)
				destroy();
			return;
		
		case 95:
			for (int i = 0; i < particles.size(); i++)
			{
				Particle star = (Particle)particles.get(i);
				star.step();
				// Stars rise and jump back to their base height after climbing 60 px; this case
				// never ends the effect itself.
				if (star.y < star.baseY - 60)
					star.y = star.baseY;
			}
			return;
		
		case 96:
			for (int i = 0; i < particles.size(); i++)
			{
				Projectile beam = (Projectile)particles.get(i);
				// Each beam flies until its own duration, then is pinned to the target's
				// mid-height; if the target is gone, in state 4 or defeated, all beams are cleared
				// and the actor ends.
				beam.tick++;
				if (beam.tick < beam.duration)
				{
					beam.x += beam.vx;
					beam.y += beam.vy;
				}
				else
				{
					if (target != null)
					{
						beam.vx = 0;
						beam.vy = 0;
						beam.x = target.x;
						beam.y = target.y - target.height / 2;
					}
					if (target == null || target.state == 4 || target.isDefeated())
					{
						particles.clear();
						destroy();
					}
				}
			}
			// When activeTime runs out, each beam leaves three type 4 effects at x offsets -20, 0
			// and +20, with y offsets -20, 0 and -20, before everything is cleared.
			if (Game.nowMillis - spawnTime >= activeTime)
			{
				for (int i = 0; i < particles.size(); i++)
				{
					Projectile beam = (Projectile)particles.get(i);
					for (int k = 0; k < 3; k++)
						Effects.spawn((short)4, 0, beam.x - 20 + k * 20, beam.y - 20 + k % 2 * 20, direction, owner);
				}
				particles.clear();
				destroy();
			}
			return;
		
		case 97:
			x += vx;
			y += vy;
			// Keeps flying past the target and lingers for 5 ticks after the arrival effect.
			if (tick == duration && target != null)
				Effects.spawn((short)35, 0, target.x, target.y - target.height / 2, direction, owner);
			if (tick >= duration + 5)
				destroy();
			return;
		
		case 98:
		case 99:
			// Adds a detonation particle every third tick until five ticks before the end; each
			// lasts 5 ticks, and the actor ends once duration has passed and they are gone.
			if (tick % 3 == 0 && tick <= duration - 5)
			{
				Particle detonationParticle = new Particle(x + Rng.spread(30), y + Rng.spread(10));
				particles.add(detonationParticle);
			}
			if (tick >= duration && particles.size() == 0)
				destroy();
			for (int i = 0; i < particles.size(); i++)
			{
				Particle detonationParticle = (Particle)particles.get(i);
				detonationParticle.age++;
				if (detonationParticle.age >= 5)
				{
					particles.remove(detonationParticle);
					i--;
				}
			}
			return;
		}
	}
	
	/**
	 * Stops this effect early; type 22 only goes inactive, so its trail fades and update then ends
	 * it, while every other type is destroyed at once.
	 */
	public final void disengage()
	{
		if (type == 22)
		{
			active = false;
			return;
		}
		destroy();
	}
	
	/**
	 * tick is set to -1 as well as removed, and emitStreaks tests for that value.
	 */
	public final void destroy()
	{
		removed = true;
		tick = -1;
	}
	
	/**
	 * Random launch velocity in hundredths of a pixel for types 6 and 87; variant 1 adds a bonus
	 * of 50, giving a sideways magnitude of 200 to 500 instead of 150 to 400 and an upward speed
	 * of 750 to 1100 instead of 700 to 1000.
	 */
	private void randomizeLaunch()
	{
		int bonus = 0;
		if (variant == 1)
			bonus = 50;
		vx = Rng.signedRange(bonus + 150, 400 + (bonus << 1));
		vy = -Rng.range(bonus + 700, 1000 + (bonus << 1));
	}
	
	// Each pass adds one streak and a second one pointing roughly the opposite way
	private void emitStreaks(int baseSpeed, int shortest, int longest, int kinds)
	{
		// A destroyed actor, whose tick is -1, has its old streaks cleared first.
		if (tick == -1)
			particles.clear();
		// Each of the four colours has a half chance of a random entry from the row and otherwise
		// takes the last entry, so the last entry comes up about two times in three.
		colors = new int[4];
		// Widens an empty or reversed length range to one step so that Rng.range gets a usable
		// span.
		if (longest <= shortest)
			longest = shortest + 1;
		
		for (int i = 0; i < 4; i++)
		{
			if (Rng.nextInt(2) == 0)
				colors[i] = COLOR_SETS[colorSet][Rng.nextInt(3)];
			else
				colors[i] = COLOR_SETS[colorSet][2];
		}
		
		for (int i = 0; i < 4; i++)
		{
			LineParticle streak = new LineParticle();
			// Streak i gets an angle inside a 45-degree sector with 5 degrees trimmed from each
			// end: 5 to 40, 50 to 85, 95 to 130 and 140 to 175, so the four streaks fan out
			// evenly.
			int segStart = 5 + i * 45;
			int segEnd = 45 + i * 45 - 5;
			if (segEnd <= segStart)
				segEnd = segStart + 1;
			// Random length, speed (baseSpeed up to 3 more), gap and a one-in-four chance of a
			// thick line are drawn for each streak, and the opposite streak shares them.
			int length = Rng.range(shortest, longest);
			int rate = Rng.range(baseSpeed, baseSpeed + 3);
			int baseAngle = Rng.range(segStart, segEnd);
			int gap = Rng.range(13, 23);
			boolean thick = Rng.nextInt(4) == 0;
			int angle = Rng.normalizeAngle(baseAngle % 360);
			// The tail lies length + gap from the origin and the head lies gap from it along the
			// same angle, so a streak starts with a clear space around the centre and moves by
			// sine and cosine times rate each step.
			streak.set(originX - Rng.sin(angle) * (length + gap), originY - Rng.cos(angle) * (length + gap),
					   originX - Rng.sin(angle) * gap, originY - Rng.cos(angle) * gap,
					   Rng.sin(angle) * rate, Rng.cos(angle) * rate, thick);
			// kinds of 0 leaves kind at its default, so all streaks of type 30 are drawn as lines.
			if (kinds > 0)
				streak.kind = Rng.nextInt(kinds);
			particles.add(streak);
			LineParticle opposite = new LineParticle();
			// The partner points 180 degrees away plus a small signed random offset, so each pair
			// is not a perfect straight line.
			int oppositeAngle = Rng.normalizeAngle((angle + (180 + Rng.signedRange(2, 5))) % 360);
			opposite.set(originX - Rng.sin(oppositeAngle) * (length + gap), originY - Rng.cos(oppositeAngle) * (length + gap),
						 originX - Rng.sin(oppositeAngle) * gap, originY - Rng.cos(oppositeAngle) * gap,
						 Rng.sin(oppositeAngle) * rate, Rng.cos(oppositeAngle) * rate, thick);
			if (kinds > 0)
				opposite.kind = Rng.nextInt(kinds);
			particles.add(opposite);
		}
	}
	
	/**
	 * Sets up the cloud sprite and count bobbing particles, then swaps positions: the actor's own
	 * point is saved in targetX and targetY and the actor moves onto the bound target, which must
	 * exist.
	 */
	private void spawnClouds(int count)
	{
		sprite = new Sprite(179, 54, 25);
		for (int i = 0; i < count; i++)
		{
			Particle cloudParticle = new Particle();
			// y is an offset of up to 30 px above the target, and vy is a random signed speed that
			// update reverses at the band limits.
			cloudParticle.y = -Rng.nextInt(30);
			cloudParticle.vy = Rng.signedRange(3, 8);
			cloudParticle.frame = 3 + Rng.nextInt(3);
			particles.add(cloudParticle);
		}
		targetX = x;
		targetY = y;
		x = target.x;
		y = target.y;
	}
}
