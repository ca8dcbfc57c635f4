/*
 * Maps one row of the puntuaciones table to a JPA entity keyed by id_puntuacion, holding an alias,
 * an origin and a float score. As in the other entities, @Id on the getter makes the provider read
 * and write each column through the getter and setter pairs.
 */
package entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "puntuaciones")
public class Puntuacion implements Serializable{

	private static final long serialVersionUID = -2158796590283602205L;
	
	public String id_puntuacion;
	public String alias;
	public String origen;
	public float puntuacion;
	
	public Puntuacion(){}
	
	@Id
	@Column(name = "id_puntuacion")
	public String getId_puntuacion() {
		return id_puntuacion;
	}
	
	@Column(name = "alias")
	public String getAlias() {
		return alias;
	}
	
	@Column(name = "origen")
	public String getOrigen() {
		return origen;
	}
	
	@Column(name = "puntuacion")
	public float getPuntuacion() {
		return puntuacion;
	}

	public void setId_puntuacion(String id_puntuacion) {
		this.id_puntuacion = id_puntuacion;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public void setPuntuacion(float puntuacion) {
		this.puntuacion = puntuacion;
	}
	
	
	
}
