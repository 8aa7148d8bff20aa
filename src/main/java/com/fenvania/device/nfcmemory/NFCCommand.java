package com.fenvania.device.nfcmemory;

import java.util.GregorianCalendar;

/**
 * Classe che gestisce la serializzazione e la codifica e decodifica dei dati
 * inviati al device attraverso il protocollo NFC.
 * 
 * La classe <tt>NFCBytes</tt> contiene dei metodi statici utili per
 * convertire dati primitivi in <tt>byte[]</tt> e viceversa.
 * 
 */
final public class NFCCommand
{
	/**
	 * Classe base che gestisce la serializzazione dei dati
	 * inviati/ricevuti al/dal device.
	 */
	static public class NFCPacket
	{
		// tipo
		static public final byte TYPE_ERROR								= -1;
		static public final byte TYPE_INFO								= 0;
		static public final byte TYPE_START								= 1;
		static public final byte TYPE_STOP								= 2;

		// status
		static public final byte STATUS_EMPTY							= 0;
		static public final byte STATUS_REQUEST							= 1;
		static public final byte STATUS_IN_PROGRESS						= 2;
		static public final byte STATUS_COMPLETED						= 3;
		static public final byte STATUS_NONE							= -1;

		// campi serializati
		protected byte status; 											// 1 byte
		protected byte type; 											// 1 byte
		protected byte content[]; 										// size - campo che contiene dati specifici del pacchetto
		protected short checksum1; 										// 1 byte
		protected short checksum2; 										// 1 byte

		/**
		 * Crea un pacchetto Empty.
		 */
		public NFCPacket()
		{
			reset();
		}

		/**
		 * Crea un pacchetto valorizzandolo dai dati ricevuti nel parametro data.
		 * @param data		dati binari che specificano il pacchetto.
		 * @throws NFCCommandException	si solleva se i dati del parametro data non sono validi.
		 */
		public NFCPacket(final byte[] data) throws NFCCommandException
		{
			this.reset();
			this.setData(data);
		}

		/**
		 * Inizializza il pacchetto a status = STATUS_REQUEST,
		 * type = TYPE_ERROR, content = null, checkum1 e checksum2 = 0.
		 */
		private void reset()
		{
			// A fresh packet is a request. Its type stays TYPE_ERROR until a subclass sets its
			// own.
			this.status = STATUS_REQUEST;
			this.type = TYPE_ERROR;
			this.content = null;
			this.checksum1 = 0;
			this.checksum2 = 0;
		}

		/**
		 * Aggiorna i valori dei checksum.
		 * @param data	elemento per il quale aggiornare il calcolo
		 * 				dei checksum
		 */
		private void updateChecksum(byte data)
		{
			// Java bytes are signed, so adding 256 maps them to 0..255. For example, -1 becomes
			// 255.
			short c = (short)data;

			if(c < 0)
				c += 256;

			// Both sums stay in 0..254, which is modulo 255, and 255 reduces to 0. Before
			// reduction each sum is below 510, so one subtraction is always enough.
			this.checksum1 += c;								// 8 bit
			if (this.checksum1 >= 0xFF)
				this.checksum1 = (short) (this.checksum1 - 0xff);
			this.checksum2 += this.checksum1;					// 16 bit
			if (this.checksum2 >= 0xFF)
				this.checksum2 = (short) (this.checksum2 - 0xff);
		}

		/**
		 * Metodo template per l'override.
		 * Restituisce i campi + checksum di una richiesta
		 * in binario.
		 * @return dati binari che rappresentano l'oggetto.
		 */
		public byte[] getData()
		{
			// The frame is status, type, length, content, then two check bytes, so 26 content
			// bytes give 31 in total. Content must be non-null, and the bare NFCPacket constructor
			// leaves it null.
			int dimtot = this.content.length + 3 + 2;
			byte data[] = new byte[dimtot];

			this.checksum1 = 0;
			this.checksum2 = 0;

			data[0] = this.status;
			data[1] = this.type;
			// The length takes one byte and setData reads it back unsigned, so contents of 0..255
			// bytes can be parsed again.
			data[2] = (byte)this.content.length;
			for(int i = 0; i < this.content.length; i++)
				data[3 + i] = this.content[i];

			// The sums restart from zero here and cover every byte except the two check bytes.
			for(int i = 0; i < data.length - 2; i++)
				updateChecksum(data[i]);

			// The check bytes make the same sums, run over the whole frame, end at zero, and
			// setData relies on this. The first byte, 255 - (s1 + s2) mod 255, brings s2 to zero,
			// and appending s2 then brings s1 to zero. For example, s1=10 and s2=20 give 225 and
			// 20.
			short c = (short) (this.checksum1 + this.checksum2);
			if (c >= 0xFF)
				c = (short) (c - 0xff);

			data[data.length - 2] = (byte)(255 - c);
			// checksum2 is at most 254, so this cast keeps all 8 bits of its value.
			data[data.length - 1] = (byte)this.checksum2;

			return data;
		}


		/**
		 * Metodo template per l'override.
		 * Valorizza l'oggetto a partire dall'insieme di caratteri definito nel parametro data.
		 * @param data		insieme di caratteri che specificano il pacchetto.
		 * @throws NFCCommandException	si solleva se i dati del parametro data non sono validi.
		 */
		public void setData(final byte[] data) throws NFCCommandException
		{
			// init
			if(data == null || data.length < 4)
				throw new NFCCommandException();

			// status & type
			this.status = data[0];
			this.type = data[1];

			// content
			int dim = data[2] & 0xFF;
			// The frame needs the header, dim content bytes and both check bytes. Any trailing
			// bytes beyond that are ignored. A 4-byte frame passes the first test but fails here,
			// since even empty content needs 5 bytes.
			if(data.length < (dim + 3 + 2))
				throw new NFCCommandException();
			this.content = new byte[dim];
			for(int i = 0; i< dim; i++)
				this.content[i] = data[i + 3];

			// checksum
			this.checksum1 = 0;
			// The fields are assigned before the checksum is verified. On a checksum failure this
			// object already holds the rejected data.
			this.checksum2 = 0;
			// The check bytes are included, so a frame built by getData leaves both sums at zero.
			// Any other result counts as a checksum error.
			for (int i=0; i < (dim + 3 + 2); i++)
				updateChecksum(data[i]);
			if (this.checksum1 != 0 || this.checksum2 != 0)
				throw new NFCCommandException(NFCCommandException.MESSAGE_CHECKSUM_ERROR);
		}
	}

	/**
	 * Pacchetto INFO.
	 */
	static public class NFCPacketInfo extends NFCPacket
	{
		/**
		 * These are bit masks for getFlags(): 0x2000 and 0x4000.
		 */
		static public final short FLAG_MEMFULL							= (short)8192;
		static public final short FLAG_STOPPED							= (short)16384;

		// errore
		static public final byte READ_OK								= 0;

		// campi (offset nel content)
		// epoch				0
		// time					4
		// next					8
		// flags				12
		// nr di acquisizioni	14
		// battery				18
		// read 1				20
		// read error 1			22

		/**
		 * Crea un oggetto di tipo <tt>Info</tt> vuoto.
		 * <tt>setData()</tt> valorizza i campi dell'oggetto
		 * in funzione del parametro <tt>data</tt>.
		 */
		public NFCPacketInfo()
		{
			this.type = TYPE_INFO;
			// The 26 bytes cover every offset listed above.
			this.content = new byte[26];
		}

		/**
		 * Crea un oggetto di tipo <tt>Info</tt> valorizzato
		 * dal parametro <tt>data</tt>.
		 * Richiama il metodo <tt>setData()</tt>.
		 * @param data	insieme di caratteri che definiscono l'oggetto
		 * @throws 		NFCCommandException
		 */
		public NFCPacketInfo(final byte[] data) throws NFCCommandException
		{
			super(data);
		}

		/**
		 * Campo <tt>epoch</tt> in formato GregorianCalendar.
		 * @return 	epoca interna
		 */
		public GregorianCalendar getEpoch() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 4)
				throw new NFCCommandException();
			// Device time counts seconds from 2000-01-01 00:00:00 in the default time zone. For
			// example, 86400 gives 2000-01-02.
			GregorianCalendar epoch = new GregorianCalendar(2000, 0, 1, 0, 0, 0);
			epoch.add(GregorianCalendar.SECOND, (int)NFCBytes.readLong(this.content, 0));
			return epoch;
		}

		/**
		 * Campo <tt>time</tt>, valorizza il tempo interno del device
		 * rispetto all'epoca interna.
		 * @return 	time (s)
		 */
		public long getTime() throws NFCCommandException
		{
			// Each check requires the field's last byte to be present, for example length 8 for
			// the field at offset 4. Content from a short received frame throws instead of reading
			// out of range.
			if(this.content == null || this.content.length < 8)
				throw new NFCCommandException();
			return NFCBytes.readLong(this.content, 4);
		}

		/**
		 * Campo <tt>next</tt>, valorizza il tempo
		 * relativo all'acquisizione successiva.
		 * @return 	next (s) 0=ready
		 */
		public long getNext() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 12)
				throw new NFCCommandException();
			return NFCBytes.readLong(this.content, 8);
		}

		/**
		 * Campo <tt>Nr di acquisizioni</tt>, valorizza il 
		 * numero di acquisizioni contenute in memoria.
		 * @return 	nr di acquisizioni
		 */
		public long getTotalAcq() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 18)
				throw new NFCCommandException();
			return NFCBytes.readLong(this.content, 14);
		}

		/**
		 * Campo <tt>Flags</tt>, valorizza lo stato
		 * interno del device.
		 * @return 	flag interni
		 */
		public int getFlags() throws NFCCommandException
		{
			// The flags field occupies two bytes, 12..13.
			if(this.content == null || this.content.length < 14)
				throw new NFCCommandException();
			return NFCBytes.readInt(this.content, 12);
		}

		/**
		 * Campo <tt>Battery</tt>, valorizza il valore misurato
		 * delle batterie in Volt.
		 * @return 	Battery (V)
		 */
		public float getBattery() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 20)
				throw new NFCCommandException();
			// The value is stored in millivolts, so 3300 gives 3.3 V.
			return NFCBytes.readInt(this.content, 18) / 1000.0f;
		}

		/**
		 * Campo <tt>Read 1</tt>, valorizza il canale di acquisizione
		 * 1 del device (formato in mV).
		 * @return 	acquisizione canale 1 (mV)
		 */
		public int getRead1() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 22)
				throw new NFCCommandException();
			return NFCBytes.readInt(this.content, 20);
		}

		/**
		 * Campo <tt>Read Error 1</tt>, valorizza l'errore relativo alla
		 * lettura del canale di acquisizione 1.
		 * @return	0=ok
		 */
		public byte getReadError1() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 23)
				throw new NFCCommandException();
			// This is a single byte, and READ_OK (0) means the read succeeded.
			return this.content[22];
		}
	}

	/**
	 * Pacchetto START.
	 * Contiene le informazioni sullo start del device.
	 */
	static public class NFCPacketStart extends NFCPacket
	{
		// flags
		static public final short FLAG_NORMAL							= (short)0x0000;
		/**
		 * These are bit masks for the flags field. FLAG_NORMAL sets none of them.
		 */
		static public final short FLAG_BELOW_TRIGGER					= (short)0x0080;
		static public final short FLAG_ABOVE_TRIGGER					= (short)0x0100;
		static public final short FLAG_MANUAL							= (short)0x0800;

		// campi (offset nel content)
		// epoch				0
		// start				4
		// period				8
		// flags				12
		// time					14
		// trigger				18
		// checkperiod			20
		// stop					22

		/**
		 * Crea un oggetto di tipo Start con flags valorizzati
		 * a <tt>FLAG_NORMAL</tt>, <tt>start = 0</tt>,
		 * <tt>period = 60</tt> e <tt>stop = 0xFFFFFFFFFFFFFFFF</tt>.
		 * @throws NFCCommandException 
		 */
		public NFCPacketStart() throws NFCCommandException
		{
			this.type = TYPE_START;
			this.content = new byte[26];
			// The epoch defaults to now. Every field is then written in ascending offset order.
			this.setEpoch(new GregorianCalendar());
			this.setStart(0);
			this.setPeriod(60);
			this.setFlags(FLAG_NORMAL);
			this.setTime(0);
			this.setTrigger(0);
			this.setCheckPeriod(60);
			// All 64 bits are set in this default.
			this.setStop(0xFFFFFFFFFFFFFFFFL);
		}

		/**
		 * Crea un oggetto di tipo Start valorizzato dal
		 * parametro data.
		 * Richiama <tt>setData()</tt>.
		 * @param data	insieme di caratteri che definiscono l'oggetto
		 * @throws 		<tt>NFCCommandException</tt>
		 */
		public NFCPacketStart(final byte[] data) throws NFCCommandException
		{
			super(data);
		}

		/**
		 * Campo <tt>epoch</tt> in formato <tt>GregorianCalendar</tt>,
		 * data e ora all'epoca interna.
		 * @return 	epoca interna
		 */
		public GregorianCalendar getEpoch() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 4)
				throw new NFCCommandException();
			GregorianCalendar epoch = new GregorianCalendar(2000, 0, 1, 0, 0, 0);
			epoch.add(GregorianCalendar.SECOND, (int)NFCBytes.readLong(this.content, 0));
			return epoch;
		}

		/**
		 * Imposta il campo <tt>epoch</tt>, data e ora all'epoca interna.
		 * @param epoch	epoca interna (calendar)
		 * @throws 		<tt>NFCCommandException</tt>
		 */
		public void setEpoch(final GregorianCalendar epoch) throws NFCCommandException
		{
			if(this.content == null || this.content.length < 4)
				throw new NFCCommandException();
			GregorianCalendar start = new GregorianCalendar(2000, 0, 1, 0, 0, 0);
			// This counts seconds since 2000-01-01 00:00:00 local time, truncated toward zero, so
			// 00:01:30.7 gives 90. Earlier dates give negative values.
			long time = (long)((epoch.getTimeInMillis() - start.getTimeInMillis()) / 1000d);
			byte[] buffer = NFCBytes.toBytes(time);
			for(int i = 0; i < buffer.length; i++)
				this.content[i] = buffer[i];
		}

		/**
		 * Campo <tt>time</tt>, valorizza il tempo interno del device
		 * rispetto all'epoca interna.
		 * @return 	time (s)
		 */
		public long getTime() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 18)
				throw new NFCCommandException();
			return NFCBytes.readLong(this.content, 14);
		}

		/**
		 * Imposta il campo <tt>time</tt>.
		 * @param time	tempo interno del device in secondi
		 * @throws 		<tt>NFCCommandException</tt>
		 */
		public void setTime(long time) throws NFCCommandException
		{
			// The length checks in the setters match the getters, so each field has the same end
			// offset for reading and writing.
			if(this.content == null || this.content.length < 18)
				throw new NFCCommandException();
			byte[] buffer = NFCBytes.toBytes(time);
			for(int i = 0; i < buffer.length; i++)
				this.content[i + 14] = buffer[i];
		}

		/**
		 * Campo <tt>Flags</tt>, valorizza i flag interni
		 * impostati nel device o da impostare nel device.
		 * @return flag interni
		 */
		public int getFlags() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 14)
				throw new NFCCommandException();
			return NFCBytes.readInt(this.content, 12);
		}

		/**
		 * Imposta il campo <tt>Flags</tt>.
		 * @param flags	flags dal device
		 * @throws 		<tt>NFCCommandException</tt>
		 */
		public void setFlags(final int flags) throws NFCCommandException
		{
			if(this.content == null || this.content.length < 14)
				throw new NFCCommandException();
			byte[] buffer = NFCBytes.toBytes(flags);
			for(int i = 0; i < buffer.length; i++)
				this.content[i + 12] = buffer[i];
		}

		/**
		 * Campo <tt>period</tt>, valorizza il periodo
		 * di acquisizione in secondi del device.
		 * @return	<tt>period (s)</tt>
		 */
		public long getPeriod() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 12)
				throw new NFCCommandException();
			return NFCBytes.readLong(this.content, 8);
		}

		/**
		 * Imposta il campo <tt>Period</tt>.
		 * @param period	periodo di acquisizione in secondi
		 * @throws 			<tt>NFCCommandException</tt>
		 */
		public void setPeriod(final long period) throws NFCCommandException
		{
			if(this.content == null || this.content.length < 12)
				throw new NFCCommandException();
			byte[] buffer = NFCBytes.toBytes(period);
			for(int i = 0; i < buffer.length; i++)
				this.content[i + 8] = buffer[i];
		}

		/**
		 * Campo <tt>start</tt>, valorizza il tempo di riferimento
		 * rispetto al quale lo start avverrà nella modalità
		 * con tempo.
		 * @return start time (s)
		 */
		public long getStart() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 8)
				throw new NFCCommandException();
			return NFCBytes.readLong(this.content, 4);
		}

		/**
		 * Imposta il <tt>time</tt> di start.
		 * @param start	start time per il device in secondi
		 * @throws 		<tt>NFCCommandException</tt>
		 */
		public void setStart(final long start) throws NFCCommandException
		{
			if(this.content == null || this.content.length < 8)
				throw new NFCCommandException();
			byte[] buffer = NFCBytes.toBytes(start);
			for(int i = 0; i < buffer.length; i++)
				this.content[i + 4] = buffer[i];
		}

		/**
		 * Campo <tt>stop</tt>, valorizza il tempo di riferimento
		 * rispetto al quale lo stop avverrà nella modalità
		 * con tempo.
		 * @return stop time (s)
		 */
		public long getStop() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 26)
				throw new NFCCommandException();
			return NFCBytes.readLong(this.content, 22);
		}

		/**
		 * Imposta il <tt>time</tt> di stop.
		 * @param stop	stop time per il device in secondi
		 * @throws 		<tt>NFCCommandException</tt>
		 */
		public void setStop(final long stop) throws NFCCommandException
		{
			if(this.content == null || this.content.length < 26)
				throw new NFCCommandException();
			byte[] buffer = NFCBytes.toBytes(stop);
			for(int i = 0; i < buffer.length; i++)
				this.content[i + 22] = buffer[i];
		}

		/**
		 * Campo <tt>trigger</tt>, valore di trigger
		 * impostato nel device o da impostare nel device.
		 * @return 	trigger value
		 */
		public int getTrigger() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 20)
				throw new NFCCommandException();
			return NFCBytes.readInt(this.content, 18);
		}

		/**
		 * Imposta il trigger value nella memoria interna.
		 * @param trigger trigger value in mV
		 * @throws NFCCommandException 
		 */
		public void setTrigger(final int trigger) throws NFCCommandException
		{
			if(this.content == null || this.content.length < 20)
				throw new NFCCommandException();
			byte[] buffer = NFCBytes.toBytes(trigger);
			for(int i = 0; i < buffer.length; i++)
				this.content[i + 18] = buffer[i];
		}

		/**
		 * Campo <tt>checkperiod</tt>.
		 * @return		<tt>checkperiod (s)</tt>
		 * @throws 		<tt>NFCCommandException</tt>
		 */
		public int getCheckPeriod() throws NFCCommandException
		{
			if(this.content == null || this.content.length < 22)
				throw new NFCCommandException();
			return NFCBytes.readInt(this.content, 20);
		}

		/**
		 * Setta il campo <tt>checkperiod</tt>.
		 * @param checkPeriod	checkperiod <tt>int</tt>
		 * @throws 				<tt>NFCCommandException</tt>
		 */
		public void setCheckPeriod(final int checkPeriod) throws NFCCommandException
		{
			if(this.content == null || this.content.length < 22)
				throw new NFCCommandException();
			byte[] buffer = NFCBytes.toBytes(checkPeriod);
			for(int i = 0; i < buffer.length; i++)
				this.content[i + 20] = buffer[i];
		}
	}

	/**
	 * Pacchetto STOP.
	 * Non possiede campi.
	 */
	static public class NFCPacketStop extends NFCPacket
	{
		// flags
		static public final short FLAG_NONE								= (short)0x0000;

		/**
		 * Crea un oggetto di tipo STOP vuoto.
		 * @throws NFCCommandException 
		 */
		public NFCPacketStop() throws NFCCommandException
		{
			this.type = TYPE_STOP;
			// Empty content gives a 5-byte frame: the header, a zero length and two check bytes.
			this.content = new byte[0];
		}

		/**
		 * Crea un oggetto di tipo STOP valorizzato dal
		 * parametro data.
		 * Richiama il metodo <tt>setData()</tt>.
		 * @param data	insieme di caratteri che definiscono l'oggetto
		 * @throws 		NFCCommandException
		 */
		public NFCPacketStop(final byte[] data) throws NFCCommandException
		{
			super(data);
		}
	}
}
