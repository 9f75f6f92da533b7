/**
 * Slides one piece sprite toward a target slot in ten steps of 10 ms each, redrawing the board
 * after every step, then snaps it to the exact position and records the move. Slots above 99 name
 * container slot - 100. Slots below 15 form the row at y 216 and later slots the row at y 255,
 * spaced 25 pixels apart from x 107.
 */
class MoveAnimator extends Thread {
	
	private final GameBoard board;
	int dx, dy;
	int slot;
	boolean finished;
	int steps;
	int spriteIndex;
	
	public MoveAnimator(GameBoard coppergui, int piece, int target) {
		this.board = coppergui;
		finished = false;
		steps = 10;
		slot = target;
		spriteIndex = piece;
		int x = 0;
		int y = 0;
		
		if(slot > 99) {
			x = board.containers[slot - 100].x;
			y = board.containers[slot - 100].y;
		} else if(slot < 15) {
			x = 107 + slot * 25;
			y = 216;
		} else{
            x = 107 + (slot - 15) * 25;
            y = 255;
        }
		
		// Integer division drops the remainder: moving from x 100 to slot 3 at x 182 gives dx 8,
		// so ten steps reach 180 and the snap adds the last 2 pixels.
		dx = (x - board.pieces[spriteIndex].x) / steps;
		dy = (y - board.pieces[spriteIndex].y) / steps;
	}
	
	public void run() {
		try {
			for(int i = 0; i < steps;) {
				Thread.sleep(10L);
				board.pieces[spriteIndex].x += dx;
				board.pieces[spriteIndex].y += dy;
				board.redraw();
				i++;
			}
		} catch(Exception exception) {}
		
		// snap to the exact slot position
		if(slot < 15) {
			board.pieces[spriteIndex].x = 107 + slot * 25;
			board.pieces[spriteIndex].y = 216;
		} else if(slot < 31) {
			board.pieces[spriteIndex].x = 107 + (slot - 15) * 25;
			board.pieces[spriteIndex].y = 255;
		}
		
		// Container targets skip the snap and are handed to that container; board slots go to the
		// model. An interrupted sleep ends the loop early, but this step still runs.
		if(slot > 99) {
			board.containers[slot - 100].add(spriteIndex);
		} else {
			board.model.movePiece(spriteIndex, slot, false);
		}
		
		board.selectedPiece = -1;
		board.redraw();
	}
}
