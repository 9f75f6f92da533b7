class MoveAnimator extends Thread {
	
	private final GameBoard game;
	int dx, dy;
	int slot;
	boolean finished;
	int steps;
	int spriteIndex;
	
	public MoveAnimator(GameBoard coppergui, int i, int j) {
		this.game = coppergui;
		slot = 0;
		finished = false;
		steps = 10;
		spriteIndex = 0;
		slot = j;
		spriteIndex = i;
		int k = 0;
		int l = 0;
		
		if(slot > 99) {
			k = game.containers[slot - 100].x;
			l = game.containers[slot - 100].y;
		} else if(slot < 15) {
			k = 107 + slot * 25;
			l = 216;
		} else{
            k = 107 + (slot - 15) * 25;
            l = 255;
        }
		
		dx = (k - game.pieces[spriteIndex].x) / steps;
		dy = (l - game.pieces[spriteIndex].y) / steps;
	}
	
	public void run() {
		try {
			for(int i = 0; i < steps;) {
				Thread.sleep(10L);
				game.pieces[spriteIndex].x += dx;
				game.pieces[spriteIndex].y += dy;
				game.redraw();
				i++;
			}
		} catch(Exception exception) {}
		
		// snap to the exact slot position
		if(slot < 15) {
			game.pieces[spriteIndex].x = 107 + slot * 25;
			game.pieces[spriteIndex].y = 216;
		} else if(slot < 31) {
			game.pieces[spriteIndex].x = 107 + (slot - 15) * 25;
			game.pieces[spriteIndex].y = 255;
		}
		
		if(slot > 99) {
			game.containers[slot - 100].add(spriteIndex);
		} else {
			game.model.movePiece(spriteIndex, slot, false);
		}
		
		game.selectedPiece = -1;
		game.redraw();
	}
}
